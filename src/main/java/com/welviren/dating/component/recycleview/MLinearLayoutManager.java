/*
 * A vertical, non-reversed linear layout manager whose smooth scrolling moves the target item's
 * centre onto the centre of the list. Each smoothScrollToPosition call builds a
 * CenterSmoothScroller. That scroller overrides calculateDtToFit to return the distance between
 * the two centres.
 */
package com.welviren.dating.component.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class MLinearLayoutManager extends LinearLayoutManager {
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public MLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    public final class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        // 将目标视图的中心滚动到容器中心
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Uses integer halves and ignores snapPreference. Example: box 0..1000 and view
            // 1200..1400 give 500 - 1300 = -800, the gap between the two centres.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }

    /**
     * XML inflation constructor: orientation and reversal come from the layout attributes here,
     * not from the fixed values of the one-argument constructor.
     */
    public MLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
