/*
 * Holds the on/off state in checked and the knob's place in progress, and draws both in onDraw.
 * setChecked either jumps progress straight to its end or restarts the shared animator from the
 * current progress toward the new end. Clicks go through SwitchClickListener and animator updates
 * through SwitchAnimListener, both of which are given this view.
 */
package com.welviren.dating.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ui.listener.SwitchAnimListener;
import app.ui.listener.SwitchClickListener;

/** A sliding on/off switch whose knob slides across a rounded track when clicked. */
public class SwitchButton extends View {
    public int backgroundColorChecked = Color.parseColor("#FF4CD964");
    public int backgroundColorUnchecked = Color.parseColor("#FFDDDDDD");
    public int knobColor = Color.WHITE;
    public boolean checked;
    /** 0 = knob at the left (off), 1 = knob at the right (on). */
    public float progress;
    public ValueAnimator animator;
    public Paint paint;
    public RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // One animator is reused for every slide; setChecked changes its start and end values each
        // time.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new SwitchAnimListener(this));
        setOnClickListener(new SwitchClickListener(this));
    }

    /** Flips the switch, as a click on it does. */
    public static void toggle(SwitchButton button) {
        button.toggle();
    }

    public void toggle() {
        setChecked(!checked, true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        // Cancelling first lets a second tap mid-slide reverse from where the knob is. progress
        // holds the value last drawn, e.g. 0.4, so the new slide runs from 0.4 to 0 rather than
        // jumping.
        animator.cancel();
        if (animate) {
            animator.setFloatValues(progress, checked ? 1f : 0f);
            animator.start();
        } else {
            progress = checked ? 1f : 0f;
            invalidate();
        }
    }

    public void setBackgroundColorChecked(int color) {
        this.backgroundColorChecked = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp; resolveSize keeps an exact size from the parent and caps the
        // request at an at-most limit. At density 2, a wrap-content switch is 100 by 60 pixels.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While sliding, the knob follows the animation; otherwise it rests at the checked end.
        progress = animator.isRunning() ? (Float) animator.getAnimatedValue() : (checked ? 1f : 0f);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        // The track changes colour at the halfway point of the slide, not at its end.
        paint.setColor(progress > 0.5f ? backgroundColorChecked : backgroundColorUnchecked);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // E.g. a 60-pixel track gives radius 30, inset 5 and a knob of radius 25. As progress goes
        // from 0 to 1, the knob's centre moves from one radius inside the left end to one radius
        // inside the right end.
        float inset = height / 12f;
        float knobRadius = radius - inset;
        float left = getPaddingLeft() + radius;
        float right = getPaddingLeft() + width - radius;
        paint.setColor(knobColor);
        canvas.drawCircle(left + (right - left) * progress, getPaddingTop() + radius, knobRadius, paint);
    }
}
