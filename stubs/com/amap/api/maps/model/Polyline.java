// Stand-in for the AMap map SDK's line (the SDK is served, but its map needs native code and AMap's
// servers): a line the
// map keeps until remove() or AMap.clear().
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends MapOverlay {
    private final List<LatLng> points;
    private final float width;
    private final int color;

    public Polyline(Owner owner, PolylineOptions options) {
        super(owner);
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
