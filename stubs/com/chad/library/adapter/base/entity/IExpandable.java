// Stand-in for BaseRecyclerViewAdapterHelper 2.x's expandable item (the 2.x artifact is not
// served): the members the adapter's expandAll and this app's items use.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
