// Part of the stand-in for the AMap search SDK (served, but it searches on AMap's servers): what a
// drive or a walk step holds,
// one leg of a path with its points.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

abstract class RouteStep {
    private List<LatLonPoint> polyline = new ArrayList<>();

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }
}
