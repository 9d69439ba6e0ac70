package app.carousel;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class TouchListener extends RecyclerView.SimpleOnItemTouchListener {
    public LayoutScrollHelper controller;

    public TouchListener(LayoutScrollHelper controller) {
        this.controller = controller;
    }

    /**
     * Returns false while touch is enabled, so taps reach the children and RecyclerView can still
     * drag; with touch disabled every gesture is taken. ACTION_DOWN sets touching, which pauses the
     * scroll totals; on release with autoScroll on, touching is cleared and the next segment starts
     * once RecyclerView has handled the release (its own release stops any scroll in progress).
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (controller.touchEnabled) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    controller.touching = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (controller.autoScroll) {
                        controller.touching = false;
                        rv.post(controller::startScroll);
                    }
                    break;
            }
        }
        return !controller.touchEnabled;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (controller.touchEnabled) {
            switch (e.getAction()) {
                // On release, touching is cleared only when autoScroll is on, and the next segment
                // then starts at once.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (controller.autoScroll) {
                        controller.touching = false;
                        controller.startScroll();
                    }
                    break;
            }
        }
    }
}
