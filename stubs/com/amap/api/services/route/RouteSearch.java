// Stand-in for the AMap search SDK's route search (the SDK is served, but it searches on AMap's
// servers): a walk or drive search answers, on the main thread, with one path of one straight
// step from start to end.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.interfaces.IRouteSearch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteSearch implements IRouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        /** The straight-line search ignores the mode, the waypoints and the areas / road to avoid. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    /**
     * The context is unused in this stub, whereas AMap's search uses it to reach its servers.
     */
    public RouteSearch(Context context) {
    }

    @Override
    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        // One straight step from start to end stands in for the route AMap's servers would plan
        // along roads or paths.
        WalkRouteResult result = null;
        List<LatLonPoint> line = line(query == null ? null : query.fromAndTo);
        if (line != null) {
            WalkStep step = new WalkStep();
            step.setPolyline(line);
            WalkPath path = new WalkPath();
            path.getSteps().add(step);
            result = new WalkRouteResult();
            result.getPaths().add(path);
        }
        WalkRouteResult answer = result;
        handler.post(() -> {
            if (listener != null) {
                listener.onWalkRouteSearched(answer, code(answer));
            }
        });
    }

    @Override
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        DriveRouteResult result = null;
        List<LatLonPoint> line = line(query == null ? null : query.fromAndTo);
        if (line != null) {
            DriveStep step = new DriveStep();
            step.setPolyline(line);
            DrivePath path = new DrivePath();
            path.getSteps().add(step);
            result = new DriveRouteResult();
            result.getPaths().add(path);
        }
        DriveRouteResult answer = result;
        handler.post(() -> {
            if (listener != null) {
                listener.onDriveRouteSearched(answer, code(answer));
            }
        });
    }

    /** The straight line between the two ends, or null when an end is missing. */
    private static List<LatLonPoint> line(FromAndTo fromAndTo) {
        return fromAndTo == null || fromAndTo.from == null || fromAndTo.to == null ? null
                : new ArrayList<>(Arrays.asList(fromAndTo.from, fromAndTo.to));
    }

    private static int code(Object result) {
        return result == null ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
    }
}
