// Stand-in for the AMap map SDK's line (the SDK is served, but its map needs native code and AMap's
// servers): a line the
// map keeps until remove() or AMap.clear().
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    /** Takes a removed line out of its map. */
    public interface Owner {
        void removePolyline(Polyline polyline);
    }

    private final Owner owner;
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private boolean visible;
    private boolean removed;

    public Polyline(Owner owner, PolylineOptions options) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
        this.visible = options.isVisible();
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

    public boolean isVisible() {
        return visible && !removed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            if (owner != null) {
                owner.removePolyline(this);
            }
        }
    }
}
