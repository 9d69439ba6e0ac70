// Stand-in for SmartRefreshLayout 1.x's combined refresh / load-more listener (the 1.x artifact
// is not served).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Declares both methods itself, where the library's version extends two separate listeners.
 */
public interface OnRefreshLoadMoreListener {
    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
