/*
 * Walking version of the route overlay. Each WalkStep that has points gets a green line and a node
 * dot at its start, then the start and end markers are added; there are no through points.
 */
package com.welviren.dating.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

/** Draws a walking route with its step lines, node markers and start and end markers. */
public class WalkRouteOverlay extends RouteOverlay {
    public WalkPath walkPath;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        this.walkPath = path;
    }

    @Override
    public void addToMap() {
        if (walkBitmap == null) {
            walkBitmap = createDot(Color.parseColor("#FF6DB74D"), 8);
        }
        for (WalkStep step : walkPath.getSteps()) {
            // Skipping empty steps keeps get(0) from failing on a step with no polyline points.
            if (step.getPolyline() == null || step.getPolyline().isEmpty()) {
                continue;
            }
            addNodeMarker(toLatLng(step.getPolyline().get(0)), walkBitmap);
            addPolyline(step.getPolyline(), Color.parseColor("#FF6DB74D"));
        }
        addStartAndEndMarker();
    }
}
