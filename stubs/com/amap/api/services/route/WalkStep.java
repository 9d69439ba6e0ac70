// Stand-in for the AMap search SDK's walk route step (the SDK is served, but it searches on AMap's
// servers): one leg of a path
// with its points.
package com.amap.api.services.route;

public class WalkStep extends RouteStep {
}
