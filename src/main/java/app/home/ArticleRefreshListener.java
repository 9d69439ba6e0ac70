/*
 * Connects the refresh layout to ArticleFragment's paging. Each gesture first sets the shared
 * viewModel.pageNum and then calls loadArticles.
 */
package app.home;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ArticleRefreshListener implements OnRefreshLoadMoreListener {

    public final ArticleFragment owner;

    public ArticleRefreshListener(ArticleFragment self) {
        this.owner = self;
    }

    // loads the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        owner.viewModel.pageNum ++;
        owner.viewModel.loadArticles();
    }

    // reloads from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A page number of 1 also makes ArticleFragment.onRefreshChanged scroll the list to the
        // top.
        owner.viewModel.pageNum = 1;
        owner.viewModel.loadArticles();
    }
}
