// Stand-in for the AMap search SDK's bus route result (the SDK is served, but it searches on AMap's
// servers): the app only
// receives the type in its listener.
package com.amap.api.services.route;

public class BusRouteResult {
}
