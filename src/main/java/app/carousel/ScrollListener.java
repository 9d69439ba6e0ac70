/*
 * Keeps auto-scroll going by summing scroll deltas per axis while the user is not touching. Once
 * one total reaches the step length, it resets that total and asks LayoutScrollHelper for the next
 * step. During a touch both totals are zeroed, so drag distance never counts toward a step.
 */
package app.carousel;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollListener extends RecyclerView.OnScrollListener {
    public LayoutScrollHelper controller;
    public int dyAccum;
    public int dxAccum;

    public ScrollListener(LayoutScrollHelper controller) {
        this.controller = controller;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (controller.touching) {
            dxAccum = dyAccum = 0;
        } else {
            boolean dyAction = false;
            // An event with dx of 0 counts toward the vertical total.
            if (dx == 0) {
                dyAccum += dy;
                dyAction = true;
            } else {
                dxAccum += dx;
            }
            Log.e("onScroll", "dy:" + dy + " mSpeedDy:" + dyAccum);
            // 累计距离达到滚动步长后继续下一段自动滚动
            if (dyAction) {
                // Overshoot is dropped. With a step of 100 and deltas 30, 40 and 35, the total
                // reaches 105, resets to 0 and the next step starts.
                if (Math.abs(dyAccum) >= Math.abs(controller.scrollDistance)) {
                    dyAccum = 0;
                    controller.startScroll();
                }
            } else {
                if (Math.abs(dxAccum) >= Math.abs(controller.scrollDistance)) {
                    dxAccum = 0;
                    controller.startScroll();
                }
            }
        }

    }
}
