/*
 * Holds the flags that InfiniteAdapter, ScrollListener and TouchListener read, and drives
 * auto-scroll as a chain of fixed-length smoothScrollBy steps. setAdapter wraps an adapter and
 * attachTo hooks the listeners onto a RecyclerView. Either may run first, since each installs the
 * wrapper once both a view and an adapter are known. attachTo starts scrolling only if autoScroll
 * is already true; ScrollListener and touch releases start the later steps.
 */
package app.carousel;

import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutScrollHelper {
    public RecyclerView recyclerView;
    public ScrollableLayout directionChecker;//可抽象的布局方式
    public InfiniteAdapter wrapperAdapter;
    /**
     * Step length in pixels. Only its magnitude is used, and directionChecker supplies the sign.
     */
    public int scrollDistance = 100;
    public boolean autoScroll;
    public boolean touching;
    public boolean touchEnabled = true;
    public boolean infinite;
    public ScrollListener scrollListener = new ScrollListener(this);
    public TouchListener touchListener = new TouchListener(this);
    public boolean hasAdapter = false;
    public boolean attached;
    public LinearScrollInterpolator interpolator = new LinearScrollInterpolator();

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Passing the current wrapper back in is ignored, so it is never wrapped twice; any other
        // adapter gets a fresh wrapper.
        if (hasAdapter && adapter == wrapperAdapter)
            return;
        hasAdapter = true;
        wrapperAdapter = new InfiniteAdapter(this, adapter);
        if (recyclerView != null && recyclerView.getAdapter() != wrapperAdapter) {
            recyclerView.setAdapter(wrapperAdapter);
        }
    }

    public void attachTo(RecyclerView recyclerView, ScrollableLayout direction) {
        attached = true;
        this.recyclerView = recyclerView;
        this.directionChecker = direction;
        this.recyclerView.addOnScrollListener(scrollListener);
        this.recyclerView.addOnItemTouchListener(touchListener);
        if (hasAdapter && recyclerView.getAdapter() != wrapperAdapter) {
            recyclerView.setAdapter(wrapperAdapter);
        }
        if (autoScroll && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_SETTLING && attached && hasAdapter) {
            // Clearing both totals makes the first step count from zero.
            scrollListener.dxAccum = scrollListener.dyAccum = 0;
            startScroll();
        }
    }

    public void startScroll() {
        int distance = Math.abs(scrollDistance);
        if (directionChecker != null) {
            if (directionChecker.isReversed()) {
                distance = -distance;
            }
            // Both axes get the same amount, and RecyclerView only scrolls the axis its layout
            // manager supports, so one call serves either orientation. For example, scrollDistance
            // 100 on a reversed layout scrolls -100.
            recyclerView.smoothScrollBy(distance, distance, interpolator);
        }
    }

    /**
     * The identity curve gives constant speed, so back-to-back steps join without easing at each
     * boundary.
     */
    private static class LinearScrollInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float input) {
            return input;
        }
    }
}
