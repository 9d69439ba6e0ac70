/*
 * Animator listener that acts only at the end of an animation: it hides the animation view held in
 * the given MapView's binding, and leaves start, cancel and repeat empty.
 */
package com.welviren.dating.listener;

import android.animation.Animator;
import android.view.View;

import com.welviren.dating.viewimpl.MapView;

/**
 * Hides the map's voice animation once it has played.
 */
public class MapAnimationListener implements Animator.AnimatorListener {
    /**
     * Its binding is read when the animation ends, not when this listener is made.
     */
    public final MapView mapView;

    public MapAnimationListener(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancelled animation also ends here, so it is hidden either way.
        mapView.binding.animationView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
