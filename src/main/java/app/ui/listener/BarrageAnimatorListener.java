/*
 * Holds a container and one of its children, and removes that child when the animator it listens
 * to ends.
 */
package app.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welviren.dating.component.BarrageView;

/**
 * Takes a barrage item out of its BarrageView once its rise-and-fade animation has ended, so the
 * view goes back to the pool.
 */
public class BarrageAnimatorListener extends AnimatorListenerAdapter {
    public final BarrageView barrageView;
    public final View child;

    public BarrageAnimatorListener(BarrageView barrageView, View child) {
        this.barrageView = barrageView;
        this.child = child;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also fires after cancel, so a cancelled animation still removes the
        // child.
        barrageView.removeView(child);
    }
}
