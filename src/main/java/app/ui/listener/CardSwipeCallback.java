/*
 * Drives swipe-to-dismiss for a card stack laid out by CardLayoutManager. While a card is dragged,
 * ItemTouchHelper calls onChildDraw, which tilts the top card and grows the cards beneath it in
 * proportion to drag progress. A finished swipe reaches onSwiped, which lets the manager's swipe
 * listener take it or otherwise removes the item from the adapter's data. The listener, the cached
 * adapter and the RecyclerView are all read from the shared manager.
 */
package app.ui.listener;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.component.CardLayoutManager;

import app.ui.adapter.MultiItemBindingAdapter;

import androidx.recyclerview.widget.ItemTouchHelper;

public class CardSwipeCallback extends ItemTouchHelper.SimpleCallback {

    public final CardLayoutManager manager;

    public CardSwipeCallback(CardLayoutManager manager, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.manager = manager;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Reordering is not supported, so a drag never moves an item.
        return false;
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, int i) {
        int position = viewHolder.getLayoutPosition();
        // the listener may consume the swipe itself
        if(manager.swipeListener != null && manager.swipeListener.canSwipe(position,i )) {
            // A true result from canSwipe ends handling here and leaves the data untouched.
            return;
        }
        // The adapter is looked up once and cached on the manager, and the cast requires it to be
        // a MultiItemBindingAdapter.
        if (manager.swipeCallback == null)
            manager.swipeCallback = (MultiItemBindingAdapter) manager.recyclerView.getAdapter();
        manager.swipeCallback.data.remove(position);
        manager.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        // Progress is the straight-line drag distance divided by the threshold: dX -150 and dY 200
        // give 250, so a threshold of 500 yields 0.5.
        float ratio = (float) Math.sqrt(dX * dX + dY * dY) / manager.getSwipeThreshold(recyclerView, viewHolder);
        boolean left = dX < 0;

        // Once the drag passes the threshold, progress is capped at 1 so the tilt and scale stop
        // growing.
        ratio = ratio > 1 ? 1 : ratio;
        int childCount = recyclerView.getChildCount();
        // the top card rotates, the cards below it scale up
        for (int i = 0, cnt = Math.min(childCount, CardLayoutManager.visibleCount); i < cnt; i++) {
            // Children are walked from the last one, which is drawn on top, so i 0 is the dragged
            // top card.
            View view = recyclerView.getChildAt(childCount - i - 1);
            if (i == 0) {
                view.setPivotX(view.getWidth() / 2);
                // With the pivot at the bottom centre, the card swings about its bottom edge.
                view.setPivotY(view.getHeight());
                view.setRotation((left ? -1 : 1) * CardLayoutManager.swipeRotation * ratio);
            } else {
                // Lower cards grow linearly from scaleFactor toward full size: with scaleFactor
                // 0.9 and ratio 0.5, each becomes 0.95.
                view.setScaleX(CardLayoutManager.scaleFactor + (1 - CardLayoutManager.scaleFactor) * ratio);
                view.setScaleY(CardLayoutManager.scaleFactor + (1 - CardLayoutManager.scaleFactor) * ratio);
            }
        }
    }

}
