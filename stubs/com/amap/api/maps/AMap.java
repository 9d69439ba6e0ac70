// Stand-in for the AMap map SDK's map controller (the SDK is served, but its map needs native code
// and AMap's servers):
// only the members this app calls, plus addPolyline / moveCamera for route overlays. It keeps the
// markers and lines added to it, a camera (target, zoom) that camera updates change, and a
// linear projection; animated camera changes take effect at once and report onFinish on the main
// thread. Markers may be added from any thread (the app adds them when their images have loaded).
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MapOverlay;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap implements MapOverlay.Owner {
    static final int TILE_SIZE = 256;
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 19f;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final TextureMapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private final Projection projection = new Projection(this);
    private CameraPosition camera = new CameraPosition(new LatLng(39.908823, 116.397470), 10f, 0f, 0f);
    private OnMapClickListener mapClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnMarkerClickListener markerClickListener;

    AMap(TextureMapView view) {
        this.view = view;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.postInvalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        view.postInvalidate();
        return polyline;
    }

    @Override
    public void remove(MapOverlay overlay) {
        markers.remove(overlay);
        polylines.remove(overlay);
        view.postInvalidate();
    }

    /** The shown markers on the map (the whole map counts as on screen; a hidden marker is not shown). */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> shown = new ArrayList<>();
        for (Marker marker : markers) {
            if (marker.isVisible()) {
                shown.add(marker);
            }
        }
        return shown;
    }

    List<Polyline> getPolylines() {
        return polylines;
    }

    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        for (Polyline polyline : new ArrayList<>(polylines)) {
            polyline.remove();
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return projection;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(this);
        view.postInvalidate();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        moveCamera(update);
        // onCancel is never called here because the move is instant; the SDK's map calls it when
        // the animation is interrupted.
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    int getMapWidth() {
        if (view.getWidth() > 0) {
            return view.getWidth();
        }
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    int getMapHeight() {
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    void dispatchTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
    }

    /** A tap: the nearest visible marker within reach gets the marker click, else the map does. */
    void dispatchTap(float x, float y, float reach) {
        Marker hit = null;
        double best = Double.MAX_VALUE;
        for (Marker marker : markers) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            android.graphics.Point p = projection.toScreenLocation(marker.getPosition());
            // an icon hangs above its point, so its middle is half its height higher
            int iconWidth = marker.getIcon() != null ? marker.getIcon().getWidth() : 0;
            int iconHeight = marker.getIcon() != null ? marker.getIcon().getHeight() : 0;
            double distance = Math.hypot(p.x - x, p.y - iconHeight / 2.0 - y);
            if (distance <= Math.max(reach, Math.max(iconWidth, iconHeight) / 2.0) && distance < best) {
                best = distance;
                hit = marker;
            }
        }
        if (hit != null && markerClickListener != null) {
            markerClickListener.onMarkerClick(hit);
        } else if (hit == null && mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(
                    new android.graphics.Point(Math.round(x), Math.round(y))));
        }
    }
}
