// Stand-in for BaseRecyclerViewAdapterHelper 2.x's multi-type item (the 2.x artifact is not
// served): only the members this app calls.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
