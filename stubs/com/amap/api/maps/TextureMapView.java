// Stand-in for the AMap map SDK's map view (the SDK is served, but its map needs native code and
// AMap's servers): only the
// members this app calls. A FrameLayout that draws the map's lines and markers at their projected
// points, pans the camera on drag, and turns a tap into a marker click or a map click.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class TextureMapView extends FrameLayout {
    private AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean panning;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(0xFFF2EFE9);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        getMap();
    }

    /**
     * Empty in this stub, where AMap's map view resumes drawing its map when this is called.
     */
    public void onResume() {
    }

    /**
     * Empty in this stub, where AMap's map view pauses drawing its map when this is called.
     */
    public void onPause() {
    }

    /**
     * Nothing is saved in this stub, so the camera is not restored from the bundle, unlike AMap's
     * view, which keeps its map state here.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Only the map's markers and lines are cleared here, while AMap's view also destroys its map
     * and frees the resources behind it.
     */
    public void onDestroy() {
        if (map != null) {
            map.clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null) {
            return;
        }
        Projection projection = map.getProjection();
        for (Polyline polyline : map.getPolylines()) {
            if (!polyline.isVisible()) {
                continue;
            }
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            List<LatLng> points = polyline.getPoints();
            for (int i = 1; i < points.size(); i++) {
                Point a = projection.toScreenLocation(points.get(i - 1));
                Point b = projection.toScreenLocation(points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        float density = getResources().getDisplayMetrics().density;
        for (Marker marker : map.getMapScreenMarkers()) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            if (icon != null && !icon.isRecycled()) {
                // anchored at the middle of the image's bottom edge, as AMap does by default
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
            } else {
                paint.setColor(0xFF3385FF);
                canvas.drawCircle(p.x, p.y, 8 * density, paint);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // the map's touch listener sees every touch
        if (map != null) {
            map.dispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // a drag over child views pans the map
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                panning = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    panning = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AMap map = getMap();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                panning = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!panning && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    panning = true;
                }
                if (panning) {
                    map.moveCamera(CameraUpdateFactory.scrollBy(lastX - event.getX(), lastY - event.getY()));
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!panning) {
                    map.dispatchTap(event.getX(), event.getY(), 24 * getResources().getDisplayMetrics().density);
                }
                panning = false;
                return true;
            default:
                return true;
        }
    }
}
