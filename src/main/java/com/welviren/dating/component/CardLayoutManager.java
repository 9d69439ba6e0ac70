/*
 * Stacks RecyclerView items as centered cards: onLayoutChildren lays out at most visibleCount
 * items, back card first so position 0 is drawn on top, and shrinks every card behind the front
 * one to scaleFactor. Swiping goes through an ItemTouchHelper built on CardSwipeCallback, attached
 * to the RecyclerView when this manager is attached to its window.
 */
package com.welviren.dating.component;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.ui.listener.CardSwipeCallback;
import app.ui.adapter.MultiItemBindingAdapter;

public class CardLayoutManager extends RecyclerView.LayoutManager {

    public static int visibleCount = 2;
    /**
     * 第二个item的缩放的比例
     */
    public static float scaleFactor = 0.8f;

    public final ItemTouchHelper.Callback callback = new CardSwipeCallback(this, 0, 12);
    public final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
    public RecyclerView recyclerView;
    public static float swipeRotation = 17f;
    public OnCardSwipeListener swipeListener;
    public MultiItemBindingAdapter swipeCallback;

    public float getSwipeThreshold(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe distance needed, as 35% of the list width: 378 px for a 1080 px list.
        return 0.35f * recyclerView.getWidth();
    }

    public interface OnCardSwipeListener {
        boolean canSwipe(int position, int direction);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        this.recyclerView = view;
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        onDetachedFromWindow(view);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass scraps all views and rebuilds the stack, so once the front item is removed
        // the next item becomes the front card.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount < 1) return;
        int bottomPosition;
        int visible = Math.min(itemCount, visibleCount);
        // Counting down adds back cards first; later-added views draw above earlier ones, which
        // puts position 0 on top.
        for (int position = visible - 1; position >= 0; position--) {
            bottomPosition = position;
            View view = recycler.getViewForPosition(bottomPosition);
            // Clears any tilt a reused view kept from an earlier swipe.
            view.setRotation(0);

            addView(view);
            measureChildWithMargins(view, 0, 0);

            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);

            // Centers the card: a 900 px card in a 1080 px width gets left 90 and right 990.
            int left = widthSpace / 2;
            int top = heightSpace / 2;
            int right = widthSpace / 2 +
                    getDecoratedMeasuredWidth(view);
            int bottom = heightSpace / 2 +
                    getDecoratedMeasuredHeight(view);
            layoutDecoratedWithMargins(view, left, top, right, bottom);

            if (position > 0) {
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            } else {
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        }
    }

    public void setSwipeListener(OnCardSwipeListener listener) {
        swipeListener = listener;
    }
}
