/*
 * Draws a dashed quadratic curve from startPoint to endPoint and reveals it left to right by
 * animating the view's layout width from 0 to its laid-out width. The path and control point are
 * built once in the constructor, so later changes to the public point fields do not reshape the
 * curve; onDraw only strokes the stored path.
 */
package app.ui.listener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import app.common.util.CommonUtils;

public class CurveLineView extends View {

    public static int animDuration = 1000;//动画执行时间
    public Point startPoint;
    public Point controlPoint;
    public Point endPoint;

    public Paint linePaint;            //曲线画笔
    public int dashLength = CommonUtils
            .dp2px(8.0F);   //控制虚线长度
    public int strokeWidth = CommonUtils
            .dp2px(2.0F);    //控制虚线画笔宽度
    public int lineColor;             //虚线颜色
    public Path linePath;            //曲线的路径
    public ViewGroup.LayoutParams layoutParams;

    public CurveLineView(Context context, Point startPoint, Point endPoint, int lineColor) {
        super(context);
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.lineColor = lineColor;
        linePaint = new Paint();
        linePaint.setColor(this.lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        //防止边缘锯齿
        linePaint.setAntiAlias(true);
        // Uses dashes of dashLength with gaps of half that length, which with the defaults is 8dp
        // on and 4dp off.
        linePaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength / 2}, 0));
        linePath = new Path();
        controlPoint = new Point();
        // The control point sits at 1.2x endPoint.x when the curve runs leftwards and 0.8x
        // otherwise, always at 0.9x startPoint.y. For example, start (500,1000) and end (100,200)
        // give control point (120,900).
        if (startPoint.x > this.endPoint.x) {
            controlPoint.set((int) (this.endPoint.x * 1.2F), (int) (startPoint.y * 0.9F));
        } else {
            controlPoint.set((int) (this.endPoint.x * 0.8F), (int) (startPoint.y * 0.9F));
        }

        linePath.moveTo(startPoint.x, startPoint.y);
        linePath.quadTo(controlPoint.x, controlPoint.y, this.endPoint.x, this.endPoint.y);

        //修改画笔颜色
        linePaint.setColor(0x00000000);
        // The paint stays transparent until this posted block runs after layout, so the curve is
        // invisible until getWidth() is known and the width animation can start from 0.
        this.post(() -> {
            linePaint.setColor(this.lineColor);
            ValueAnimator valueAnimator;
            valueAnimator = ValueAnimator.ofInt(0, this.getWidth());
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(animation -> {
                // Layout params are fetched lazily because the view has none until it is attached.
                // Each frame then writes the new width back, which triggers a relayout.
                if (layoutParams == null) {
                    layoutParams = getLayoutParams();
                }
                layoutParams.width = (int) animation.getAnimatedValue();
                setLayoutParams(layoutParams);
            });
            valueAnimator.setDuration(animDuration);
            valueAnimator.setRepeatCount(0);
            valueAnimator.start();
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(linePath, linePaint);
    }
}
