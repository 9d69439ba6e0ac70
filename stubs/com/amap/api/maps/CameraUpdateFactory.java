// Stand-in for the AMap map SDK's camera change factory (the SDK is served, but its map needs
// native code and AMap's servers): only the members this app calls.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(AMap map) {
                CameraPosition now = map.getCameraPosition();
                return new CameraPosition(target, AMap.clampZoom(zoom), now.tilt, now.bearing);
            }
        };
    }

    /** Centres the box and picks the largest zoom that shows all of it inside the padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(AMap map) {
                CameraPosition now = map.getCameraPosition();
                LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                        (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
                double width = Math.max(1, map.getMapWidth() - 2 * padding);
                double height = Math.max(1, map.getMapHeight() - 2 * padding);
                double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
                double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
                double zoom = AMap.MAX_ZOOM;
                if (lngSpan > 0) {
                    // The fit uses the linear scale of this stub's projection for both spans,
                    // where AMap's Mercator map gives a box far from the equator more pixels of
                    // height.
                    zoom = Math.min(zoom, log2(width * 360 / (AMap.TILE_SIZE * lngSpan)));
                }
                if (latSpan > 0) {
                    zoom = Math.min(zoom, log2(height * 360 / (AMap.TILE_SIZE * latSpan)));
                }
                return new CameraPosition(center, AMap.clampZoom((float) zoom), now.tilt, now.bearing);
            }
        };
    }

    /** Moves the camera by a screen distance in pixels. */
    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(AMap map) {
                CameraPosition now = map.getCameraPosition();
                Point center = map.getProjection().toScreenLocation(now.target);
                LatLng target = map.getProjection().fromScreenLocation(
                        new Point(Math.round(center.x + xPixel), Math.round(center.y + yPixel)));
                return new CameraPosition(target, now.zoom, now.tilt, now.bearing);
            }
        };
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
