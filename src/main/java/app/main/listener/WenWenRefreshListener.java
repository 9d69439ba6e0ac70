package app.main.listener;

import com.welviren.dating.view.main.WenWenActivity;

import app.viewmodel.WenWenListViewModel;

import f.x.a.a.a.RefreshLayout;
import f.x.a.a.g.OnRefreshLoadMoreListener;

/**
 * a() moves on to the next page and b() restarts from page 1.
 */
public class WenWenRefreshListener implements OnRefreshLoadMoreListener {
    public final WenWenActivity activity;

    public WenWenRefreshListener(WenWenActivity wenWenActivity) {
        this.activity = wenWenActivity;
    }

    @Override
    public void a(RefreshLayout refreshLayout) {
        ((WenWenListViewModel) WenWenActivity.getPresenter(activity)).page++;
        ((WenWenListViewModel) WenWenActivity.getHeaderPresenter(activity)).loadReplies();
    }

    @Override
    public void b(RefreshLayout refreshLayout) {
        ((WenWenListViewModel) WenWenActivity.getListPresenter(activity)).page = 1;
        ((WenWenListViewModel) WenWenActivity.getDetailPresenter(activity)).loadReplies();
    }
}
