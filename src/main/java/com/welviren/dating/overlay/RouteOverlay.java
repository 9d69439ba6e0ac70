/*
 * Base of the map route overlays. A subclass's addToMap turns route steps into polylines and node
 * markers through addPolyline and addNodeMarker, then calls addStartAndEndMarker. Every marker and
 * line added is kept in the lists and fields here, so removeFromMap can take them off again and
 * recycle the dot bitmaps. createDot draws those bitmaps on demand, and the bitmap fields cache
 * them. Points arrive as LatLonPoint from the route search and toLatLng turns them into map
 * LatLng.
 */
package com.welviren.dating.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/** Common part of the route overlays: puts a path's lines and markers on the map and takes them off. */
public abstract class RouteOverlay {
    public Context context;
    public AMap aMap;
    public LatLng startPoint;
    public LatLng endPoint;
    public Marker startMarker;
    public Marker endMarker;
    /** The node markers of the steps (and of the points passed through). */
    public List<Marker> markers = new ArrayList<>();
    public List<Polyline> polylines = new ArrayList<>();
    public Bitmap startBitmap;
    public Bitmap endBitmap;
    public Bitmap busBitmap;
    public Bitmap walkBitmap;
    public Bitmap driveBitmap;
    public boolean nodeIconVisible = true;

    public RouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.aMap = aMap;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
    }

    /** Draws the route on the map. */
    public abstract void addToMap();

    /** Shows or hides the step node markers; the start and end markers stay. */
    public void setNodeIconVisible(boolean visible) {
        this.nodeIconVisible = visible;
        for (Marker marker : markers) {
            marker.setVisible(visible);
        }
    }

    /** Takes the route off the map and frees its marker images. */
    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();
        // Each bitmap field is set back to null after recycling, so addToMap and
        // addStartAndEndMarker draw fresh dots the next time they run instead of reusing recycled
        // ones.
        startBitmap = recycle(startBitmap);
        endBitmap = recycle(endBitmap);
        busBitmap = recycle(busBitmap);
        walkBitmap = recycle(walkBitmap);
        driveBitmap = recycle(driveBitmap);
    }

    public void addStartAndEndMarker() {
        if (startBitmap == null) {
            startBitmap = createDot(Color.parseColor("#FF3EB370"), 12);
        }
        if (endBitmap == null) {
            endBitmap = createDot(Color.parseColor("#FFE8453C"), 12);
        }
        startMarker = aMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(BitmapDescriptorFactory.fromBitmap(startBitmap)));
        endMarker = aMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(BitmapDescriptorFactory.fromBitmap(endBitmap)));
    }

    public void addNodeMarker(LatLng position, Bitmap icon) {
        // Visibility comes from nodeIconVisible at creation, so a marker added while node icons
        // are hidden starts hidden.
        markers.add(aMap.addMarker(new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromBitmap(icon)).visible(nodeIconVisible)));
    }

    public void addPolyline(List<LatLonPoint> points, int color) {
        List<LatLng> line = new ArrayList<>();
        for (LatLonPoint point : points) {
            line.add(toLatLng(point));
        }
        // Each call adds one polyline, with its width from getRouteWidth, and keeps it for
        // removeFromMap.
        polylines.add(aMap.addPolyline(new PolylineOptions().addAll(line).width(getRouteWidth()).color(color)));
    }

    public float getRouteWidth() {
        // Six dp in pixels: at density 2 the line is 12 px wide.
        return 6 * context.getResources().getDisplayMetrics().density;
    }

    /** A filled circle with a white rim, sizeDp across. */
    public Bitmap createDot(int color, int sizeDp) {
        // Worked size: 12 dp at density 3 is 36 px. The white circle then has radius 18 and the
        // colored one 18 - 6 = 12, which leaves a 6 px rim. Math.max keeps the bitmap at least 1
        // px, since createBitmap rejects a zero size.
        int size = Math.max(1, (int) (sizeDp * context.getResources().getDisplayMetrics().density));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - size / 6f, paint);
        return bitmap;
    }

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Always returns null, so callers can recycle and clear a field in one assignment.
     */
    private static Bitmap recycle(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
        return null;
    }
}
