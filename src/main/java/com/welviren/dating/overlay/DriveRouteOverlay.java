/*
 * Driving route overlay. addToMap walks the DrivePath's steps, drawing each step's polyline with a
 * node dot at its first point. It then adds a dot for every point passed through and ends with the
 * shared start and end markers.
 */
package com.welviren.dating.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.List;

/** Draws a driving route with its step lines, node markers and start and end markers. */
public class DriveRouteOverlay extends RouteOverlay {
    public DrivePath drivePath;
    public List<LatLonPoint> throughPoints;

    public DriveRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
                             List<LatLonPoint> throughPoints) {
        super(context, aMap, start, end);
        this.drivePath = path;
        this.throughPoints = throughPoints;
    }

    @Override
    public void addToMap() {
        // This is null on the first draw and after removeFromMap, which recycles the bitmap and
        // clears the field.
        if (driveBitmap == null) {
            driveBitmap = createDot(Color.parseColor("#FF537EDC"), 8);
        }
        for (DriveStep step : drivePath.getSteps()) {
            // A step without points has no first point for its node marker, so the whole step is
            // skipped.
            if (step.getPolyline() == null || step.getPolyline().isEmpty()) {
                continue;
            }
            addNodeMarker(toLatLng(step.getPolyline().get(0)), driveBitmap);
            addPolyline(step.getPolyline(), Color.parseColor("#FF537EDC"));
        }
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                addNodeMarker(toLatLng(point), driveBitmap);
            }
        }
        addStartAndEndMarker();
    }
}
