// Stand-in for the AMap search SDK's route search (the SDK is not served and searches on AMap's
// servers): a walk or drive search answers, on the main thread, with one path of one straight
// step from start to end whose length is the great-circle distance between them.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.interfaces.IRouteSearch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

public class RouteSearch implements IRouteSearch {
    private static final double EARTH_RADIUS_METERS = 6371008.8;
    private static final double WALK_SPEED_METERS_PER_SECOND = 1.2;
    private static final double DRIVE_SPEED_METERS_PER_SECOND = 10.0;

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

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        /** The straight-line search ignores the mode, the waypoints and the areas / road to avoid. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    @Override
    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        search(query == null ? null : query.getFromAndTo(), (from, to, distance) -> {
            WalkStep step = new WalkStep();
            step.setPolyline(new ArrayList<>(Arrays.asList(from, to)));
            step.setDistance(distance);
            step.setDuration((float) (distance / WALK_SPEED_METERS_PER_SECOND));
            WalkPath path = new WalkPath();
            path.setSteps(new ArrayList<>(Collections.singletonList(step)));
            path.setDistance(distance);
            path.setDuration(Math.round(distance / WALK_SPEED_METERS_PER_SECOND));
            WalkRouteResult result = new WalkRouteResult();
            result.setStartPos(from);
            result.setTargetPos(to);
            result.setWalkQuery(query);
            result.setPaths(new ArrayList<>(Collections.singletonList(path)));
            return result;
        }, (result, code) -> listener.onWalkRouteSearched(result, code));
    }

    @Override
    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        search(query == null ? null : query.getFromAndTo(), (from, to, distance) -> {
            DriveStep step = new DriveStep();
            step.setPolyline(new ArrayList<>(Arrays.asList(from, to)));
            step.setDistance(distance);
            step.setDuration((float) (distance / DRIVE_SPEED_METERS_PER_SECOND));
            DrivePath path = new DrivePath();
            path.setSteps(new ArrayList<>(Collections.singletonList(step)));
            path.setDistance(distance);
            path.setDuration(Math.round(distance / DRIVE_SPEED_METERS_PER_SECOND));
            DriveRouteResult result = new DriveRouteResult();
            result.setStartPos(from);
            result.setTargetPos(to);
            result.setDriveQuery(query);
            result.setPaths(new ArrayList<>(Collections.singletonList(path)));
            return result;
        }, (result, code) -> listener.onDriveRouteSearched(result, code));
    }

    /** Builds the answer of a search from its two ends and the distance between them. */
    private interface RouteBuilder<R> {
        R build(LatLonPoint from, LatLonPoint to, float distance);
    }

    /** Answers on the main thread with the built result, or with null when an end is missing. */
    private <R> void search(FromAndTo fromAndTo, RouteBuilder<R> builder, BiConsumer<R, Integer> callback) {
        final R result;
        final int code;
        if (isValid(fromAndTo)) {
            LatLonPoint from = fromAndTo.getFrom();
            LatLonPoint to = fromAndTo.getTo();
            result = builder.build(from, to, distance(from, to));
            code = AMapException.CODE_AMAP_SUCCESS;
        } else {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        }
        handler.post(() -> {
            if (listener != null) {
                callback.accept(result, code);
            }
        });
    }

    private static boolean isValid(FromAndTo fromAndTo) {
        return fromAndTo != null && fromAndTo.getFrom() != null && fromAndTo.getTo() != null;
    }

    /** Great-circle distance in metres (haversine formula). */
    private static float distance(LatLonPoint from, LatLonPoint to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1, Math.sqrt(h))));
    }
}
