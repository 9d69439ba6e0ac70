/*
 * Draws one dashed quadratic curve from a given point to the centre given by
 * CommonUtils.getScreenSize. The constructor fixes both ends and styles the paint. onDraw rebuilds
 * the path from scratch on every call.
 */
package app.ui.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.View;

import app.common.util.CommonUtils;

import com.welviren.dating.R;

/**
 * @功能:贝塞尔曲线
 */
public class DashedCurveView extends View {
    /**
     * Start comes from the given point; the end is half of each value from CommonUtils.getScreenSize with arguments 0
     * and 1.
     */
    public int startX, startY, endX, endY;
    public Paint paint;
    public Path path;

    public DashedCurveView(Context context, Point fromPoint) {
        super(context);
        startX = fromPoint.x;
        startY = fromPoint.y;
        endX = CommonUtils.getScreenSize(context, 0) / 2;
        endY = CommonUtils.getScreenSize(context, 1) / 2;
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.man));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10.0f);
        // Dashes are 20 on and 10 off with a phase of 1, drawn as a 10-wide anti-aliased stroke.
        paint.setPathEffect(new DashPathEffect(new float[]{20, 10}, 1));
        path = new Path();
        path.moveTo(startX, startY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without the reset, each redraw would append another curve to the same path.
        path.reset();
        path.moveTo(startX, startY);
        // The integer control point sits three quarters of the way toward the end horizontally and
        // midway vertically; start (100, 900) and end (540, 1170) give (430, 1035).
        path.quadTo((startX + endX * 3) / 4, (startY + endY) / 2, endX, endY);
        canvas.drawPath(path, paint);
    }
}
