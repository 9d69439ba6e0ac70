package app.carousel;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class TouchListener extends RecyclerView.SimpleOnItemTouchListener {
    public LayoutScrollHelper controller;

    public TouchListener(LayoutScrollHelper controller) {
        this.controller = controller;
    }

    /**
     * Returns true in every branch, so this listener takes each gesture from ACTION_DOWN on and
     * RecyclerView sends the events to onTouchEvent instead of dragging. ACTION_DOWN sets
     * touching, which pauses the scroll totals.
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
                    if (controller.autoScroll)
                        return true;
            }
        }
        return true;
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
