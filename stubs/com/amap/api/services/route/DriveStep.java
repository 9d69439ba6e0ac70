// Stand-in for the AMap search SDK's drive route step (the SDK is served, but it searches on AMap's
// servers): one leg of a path
// with its points.
package com.amap.api.services.route;

public class DriveStep extends RouteStep {
}
