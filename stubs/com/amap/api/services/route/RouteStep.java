// Part of the stand-in for the AMap search SDK (not served): what a drive or a walk step holds,
// one leg of a path with its points, length in metres and time in seconds.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

abstract class RouteStep {
    private List<LatLonPoint> polyline = new ArrayList<>();
    private float distance;
    private float duration;

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
