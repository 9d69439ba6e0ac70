/*
 * BaseRecyclerAdapter reads both values each time it creates a holder, so they must be ready
 * before the list first lays out.
 */
package app.ui.listener.adapter;

import android.content.Context;

/**
 * The view side of a BaseRecyclerAdapter: the item layout and the context to inflate it with.
 */
public interface AdapterDecorator {
    int getLayoutId();

    Context getContext();
}
