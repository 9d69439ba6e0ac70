/*
 * Custom view that loops a two-second linear animator from 0 to 1 while attached to a window and
 * redraws on every frame. onDraw turns the current fraction into three rings around the given
 * point, each growing to maxRadius while its alpha falls to zero.
 */
package com.welviren.dating.ui.map.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** The map's pairing animation: rings spreading out and fading from the matched user's point. */
public class PairAnimationView extends View {
    public static final int RING_COUNT = 3;
    public final Point center;
    public final float maxRadius;
    public final Paint paint;
    public ValueAnimator animator;

    public PairAnimationView(Context context, Point center) {
        super(context);
        // Copied, so later changes to the caller's Point do not move the rings.
        this.center = new Point(center);
        this.maxRadius = 80 * context.getResources().getDisplayMetrics().density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> invalidate());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled on detach so the endless animator stops calling invalidate on a view that is
        // off screen.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float fraction = (Float) animator.getAnimatedValue();
        for (int i = 0; i < RING_COUNT; i++) {
            // The rings are spread evenly over one cycle.
            float ring = (fraction + (float) i / RING_COUNT) % 1f;
            paint.setAlpha((int) (255 * (1f - ring)));
            canvas.drawCircle(center.x, center.y, maxRadius * ring, paint);
        }
    }
}
