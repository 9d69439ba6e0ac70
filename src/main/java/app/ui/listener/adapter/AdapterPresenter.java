/*
 * getItems may return null, which BaseRecyclerAdapter counts as zero items. Click positions are
 * the row's adapter position at click time.
 */
package app.ui.listener.adapter;

import java.util.List;

/**
 * The data side of a BaseRecyclerAdapter: the items, how one is bound, what a click does.
 */
public interface AdapterPresenter {
    List getItems();

    void bindView(RecyclerViewHolder holder, int position);

    void onItemClick(int position);
}
