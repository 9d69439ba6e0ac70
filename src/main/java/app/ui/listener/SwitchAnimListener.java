/*
 * Invalidates a SwitchButton on every frame of a ValueAnimator, so the button is redrawn
 * throughout the animation and not only at its end.
 */
package app.ui.listener;

import android.animation.ValueAnimator;

import com.welviren.dating.component.SwitchButton;

public class SwitchAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final SwitchButton switchButton;

    public SwitchAnimListener(SwitchButton button) {
        this.switchButton = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switchButton.invalidate();
    }
}
