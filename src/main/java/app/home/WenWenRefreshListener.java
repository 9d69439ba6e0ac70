/*
 * Connects the refresh layout to WenWenFragment's paging. Each gesture sets the shared
 * viewModel.page first and then calls loadReplies.
 */
package app.home;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class WenWenRefreshListener implements OnRefreshLoadMoreListener {

    public final WenWenFragment fragment;

    public WenWenRefreshListener(WenWenFragment f) {
        this.fragment = f;
    }

    // loads the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fragment.viewModel.page++;
        fragment.viewModel.loadReplies();
    }

    // reloads from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Setting page to 1 before loading makes loadReplies run for the first page again.
        fragment.viewModel.page = 1;
        fragment.viewModel.loadReplies();
    }
}
