/*
 * Drives paging on the presenter that WenWenActivity.getPresenter returns: both callbacks first
 * change its page field and only then call loadReplies, so the new page value is in place when
 * loading starts.
 */
package app.main.listener;

import com.welviren.dating.view.main.WenWenActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * onLoadMore moves on to the next page and onRefresh restarts from page 1.
 */
public class WenWenRefreshListener implements OnRefreshLoadMoreListener {
    public final WenWenActivity activity;

    public WenWenRefreshListener(WenWenActivity wenWenActivity) {
        this.activity = wenWenActivity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page moves on before loading, so after pages 1 to 3 the next load-more asks for page
        // 4.
        WenWenActivity.getPresenter(activity).page++;
        WenWenActivity.getPresenter(activity).loadReplies();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Setting page back to 1 makes a refresh reload from the first page, whatever page
        // load-more had reached.
        WenWenActivity.getPresenter(activity).page = 1;
        WenWenActivity.getPresenter(activity).loadReplies();
    }
}
