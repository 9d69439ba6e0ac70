/*
 * A linear layout manager that feeds its adapter and host RecyclerView to a LayoutScrollHelper and
 * answers ScrollableLayout with its reverse-layout flag. The helper is updated on every adapter
 * change and attached each time the manager joins a window.
 */
package com.welviren.dating.component.recycleview.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.carousel.LayoutScrollHelper;
import app.carousel.ScrollableLayout;

public class ASLinearLayoutManager extends LinearLayoutManager implements ScrollableLayout {
    public LayoutScrollHelper scrollHelper = new LayoutScrollHelper();

    public ASLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        scrollHelper.setAdapter(newAdapter);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Hands the helper the RecyclerView and this manager as its ScrollableLayout each time the
        // view is attached.
        scrollHelper.attachTo(view, this);
    }

    @Override
    public boolean isReversed() {
        // Gives the inherited reverseLayout value to callers that use the ScrollableLayout
        // interface.
        return getReverseLayout();
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // Null tells RecyclerView this manager does not intercept the focus search.
        return null;
    }
}
