/*
 * Pull-to-refresh and load-more handler for TimelineFragment. Load-more advances the fragment's
 * page counter and loads that page of diary logs. Refresh resets the counter to 1 and reloads the
 * first page. In both paths the page is read back through getPage after it changes, so the request
 * uses the updated value.
 */
package app.home;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SocietyRefreshListener implements OnRefreshLoadMoreListener {
    public final TimelineFragment host;

    public SocietyRefreshListener(final TimelineFragment host) {

        this.host = host;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        TimelineFragment.nextPage(host);
        host.viewModel.loadDiaryLogs(TimelineFragment.getPage(host));

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        TimelineFragment.setPage(host, 1);
        host.viewModel.loadDiaryLogs(TimelineFragment.getPage(host));

    }
}
