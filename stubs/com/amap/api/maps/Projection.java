// Stand-in for the AMap map SDK's projection (the SDK is served, but its map needs native code and
// AMap's servers): a
// linear mapping around the camera target, 256 * 2^zoom pixels per 360 degrees on both axes.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    private double pixelsPerDegree() {
        return AMap.TILE_SIZE * Math.pow(2, map.getCameraPosition().zoom) / 360.0;
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double scale = pixelsPerDegree();
        double x = map.getMapWidth() / 2.0 + (latLng.longitude - camera.target.longitude) * scale;
        // Latitude is scaled linearly here, unlike AMap's Mercator projection, where a degree of
        // latitude takes more pixels the farther it lies from the equator.
        double y = map.getMapHeight() / 2.0 - (latLng.latitude - camera.target.latitude) * scale;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = pixelsPerDegree();
        double longitude = camera.target.longitude + (point.x - map.getMapWidth() / 2.0) / scale;
        double latitude = camera.target.latitude - (point.y - map.getMapHeight() / 2.0) / scale;
        return new LatLng(latitude, longitude);
    }
}
