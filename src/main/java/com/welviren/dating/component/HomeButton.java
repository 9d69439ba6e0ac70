/*
 * Draws a radio-style home tab as three concentric filled circles with an icon centered on top.
 * While checked, an endlessly reversing ValueAnimator drives setRadius so the circles pulse;
 * setChecked starts or stops it on a change, and attaching to or detaching from the window
 * restarts or cancels it. The highlighted flag, set by setHighlighted and cleared by setChecked,
 * cancelPulse and scheduleNextPulse, picks the darker palette and the pressed icon, and
 * isHighlighted reports it only while checked.
 */
package com.welviren.dating.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.welviren.dating.R;

import app.ui.listener.HomeButtonShowRunnable;

public class HomeButton extends AppCompatRadioButton {
    public static int defaultOuterColor = Color.parseColor("#FFBBBBBB");
    public static int defaultMiddleColor = Color.parseColor("#FFDDDDDD");
    public static int defaultInnerColor = Color.parseColor("#FFEEEEEE");
    public static int checkedOuterColor = Color.parseColor("#FF444444");
    public static int checkedMiddleColor = Color.parseColor("#FF8C8C8C");
    public static int checkedInnerColor = Color.parseColor("#FFD4D4D4");

    public float outerRadius;
    public float innerRadius;
    public float middleRadius;
    public int currentOuterColor;
    public int currentMiddleColor;
    public int currentInnerColor;

    public boolean highlighted;
    public Runnable pulseRunnable = new HomeButtonShowRunnable(this);

    public ValueAnimator pulseAnimator;

    /**
     * checkedIcon and uncheckedIcon load the same resource, so only a checked and highlighted
     * button shows a different icon.
     */
    public Drawable uncheckedIcon = getResources().getDrawable(R.mipmap.icon_home_def);
    public Drawable checkedIcon = getResources().getDrawable(R.mipmap.icon_home_def);
    public Drawable pressedIcon = getResources().getDrawable(R.mipmap.icon_home_checked);
    public Paint paint;
    public int iconHeight;
    public int iconWidth;

    public HomeButton(Context context) {
        this(context, null);
    }

    public HomeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        iconHeight = dpToPx(30);
        iconWidth = dpToPx(30);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // The same radii that setRadius(10) gives, which is where stopPulse returns them.
        innerRadius = dpToPx(50) / 2;
        middleRadius = innerRadius + dpToPx(5);
        outerRadius = middleRadius + dpToPx(5);

        // Posted, so the pulse starts once the view has a handler, if it is checked by then.
        post(new Runnable() {
            @Override
            public void run() {
                if (isChecked()) {
                    startPulse();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only restarts an animator created earlier, e.g. one cancelled by a previous detach;
        // startPulse creates it the first time.
        if (isChecked() && pulseAnimator != null && !pulseAnimator.isStarted()) {
            pulseAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is cancelled here to stop it running while off
        // screen.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public static boolean setHighlighted(HomeButton homeButton, boolean z) {
        homeButton.highlighted = z;
        return z;
    }

    public final int dpToPx(float dp) {
        // Scales by the screen's physical horizontal dots per inch over 72, so 72 maps to one
        // inch; at xdpi 320, 30 becomes 30·320/72 + 0.5 = 133.8, truncated to 133.
        float density = getResources().getDisplayMetrics().xdpi;
        return (int) (dp * density / 72 + 0.5);
    }

    private void setRadius(float radius) {
        // The pulse feeds radius 2 to 10, so the inner diameter runs from dpToPx(42) to
        // dpToPx(50); the middle and outer rings stay 5 and 10 units wider.
        innerRadius = dpToPx(radius + 40) / 2;
        middleRadius = innerRadius + dpToPx(5);
        outerRadius = middleRadius + dpToPx(5);
    }

    public boolean isHighlighted() {
        return isChecked() && highlighted;
    }

    /**
     * Whether a press may select the home tab now (MainActivity.showTab): only while the button is
     * checked and highlighted, as isHighlighted tells.
     */
    public boolean canSelect() {
        return isHighlighted();
    }

    public void scheduleNextPulse() {
        if (!isChecked()) {
            return;
        }
        highlighted = false;
        // Needs the view attached, since getHandler() is null otherwise; removing first keeps only
        // one pulseRunnable pending.
        getHandler().removeCallbacks(pulseRunnable);
        postDelayed(pulseRunnable, 4000);
    }

    @Override
    public void setChecked(boolean checked) {
        // Any call clears the highlight; the pulse starts or stops only when the state really
        // changes, before the superclass records it.
        highlighted = false;
        if (checked != isChecked()) {
            if (checked) {
                startPulse();
            } else {
                stopPulse();
            }
        }
        super.setChecked(checked);
    }

    public void cancelPulse() {
        highlighted = false;
        // Leaves the pulse animator running; only the pending runnable and the highlight are
        // cleared.
        getHandler().removeCallbacks(pulseRunnable);
        highlighted = false;
    }

    public void startPulse() {
        if (pulseAnimator == null) {
            // Built once and reused: 2 to 10 over 600 ms, then back, repeating without end.
            pulseAnimator = ValueAnimator.ofFloat(2.0f, 10.0f);
            pulseAnimator.setDuration(600);
            pulseAnimator.setInterpolator(new LinearInterpolator());
            pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Object animatedValue = animation.getAnimatedValue();
                    if (animatedValue instanceof Float) {
                        setRadius(((Float) animatedValue).floatValue());
                        invalidate();
                    }
                }
            });
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        }
        pulseAnimator.start();
    }

    public void stopPulse() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        setRadius(10.0f);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        float x = getWidth() * 1.0f / 2;
        float y = getHeight() * 1.0f / 2;

        currentOuterColor = highlighted ? checkedOuterColor : defaultOuterColor;
        currentMiddleColor = highlighted ? checkedMiddleColor : defaultMiddleColor;
        currentInnerColor = highlighted ? checkedInnerColor : defaultInnerColor;

        paint.setColor(currentInnerColor);
        // Largest circle first so each smaller one paints over it; the largest takes the inner
        // color and the smallest the outer color.
        canvas.drawCircle(x, y, outerRadius, paint);
        paint.setColor(currentMiddleColor);
        canvas.drawCircle(x, y, middleRadius, paint);
        paint.setColor(currentOuterColor);
        canvas.drawCircle(x, y, innerRadius, paint);

        Rect newRect = new Rect();
        // Centers the icon; in a 200 px wide view with a 133 px icon, left is 33 and right 166.
        newRect.left = (getWidth() - iconWidth) / 2;
        newRect.right = newRect.left + iconWidth;
        newRect.top = (getHeight() - iconHeight) / 2;
        newRect.bottom = newRect.top + iconHeight;

        if (isChecked()) {
            if (highlighted) {
                pressedIcon.setBounds(newRect);
                pressedIcon.draw(canvas);
            } else {
                checkedIcon.setBounds(newRect);
                checkedIcon.draw(canvas);
            }
        } else {
            uncheckedIcon.setBounds(newRect);
            uncheckedIcon.draw(canvas);
        }
    }
}
