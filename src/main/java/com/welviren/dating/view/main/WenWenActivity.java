/*
 * List screen on the /com/wenwen route. It shows a header built from the routed content and image
 * above a refreshable list that its view model loads. Refresh and load-more go through
 * WenWenRefreshListener, which reaches the view model through getPresenter. Tapping an item opens
 * /com/wenwen_detail with the item, this screen's content and id, and the view model's total and
 * avatars. openCreateTimeline routes to /com/createtimeline with type 2 and the id.
 */
package com.welviren.dating.view.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.model.WenWenBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.databinding.StringPairBinding;
import app.databinding.WenWenBinding;
import app.main.listener.WenWenRefreshListener;
import app.ui.RefreshActivity;
import app.ui.adapter.BaseBindingAdapter;
import app.ui.adapter.MultiItemBindingAdapter;
import app.viewmodel.WenWenListViewModel;

import java.io.Serializable;

@Route(path = "/com/wenwen")
public class WenWenActivity extends RefreshActivity<WenWenListViewModel, WenWenBinding> implements BaseBindingAdapter.OnItemClickListener {

    @Autowired(name = "content")
    public String content;
    @Autowired(name = "image")
    public String image;
    @Autowired(name = "wenId")
    public String wenId;
    public StringPairBinding headerView;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_wenwen;
    }

    public void openCreateTimeline() {
        ARouter.getInstance().build("/com/createtimeline").withInt("type", 2).withString("", wenId).navigation();
    }

    @Override
    public void onLoadMoreChanged(boolean status) {
        // When the view model is back on page 1 after a refresh, the list jumps to the top so the
        // new first items are visible.
        if (viewModel.page == 1) {
            binding.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the fallbackId assignment and the header setup, which read
        // wenId, content and image.
        ARouter.getInstance().inject(this);
        setTitle("\u95ee\u95ee");
        viewModel.fallbackId = wenId;
        binding.setActivity(this);
        binding.setViewModel(viewModel);
        // Deferred with post so it runs after onCreate returns. By then headerView below has been
        // inflated and the adapter may be set. If the adapter is not a MultiItemBindingAdapter,
        // nothing is changed.
        binding.recyclerView.post(() -> {
            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            if (adapter instanceof MultiItemBindingAdapter) {
                BaseBindingAdapter baseBindingAdapter = (MultiItemBindingAdapter) adapter;
                // Keeps the footer shown even when the list has no items.
                baseBindingAdapter.footerWhenEmpty = true;
                baseBindingAdapter.setHeaderView(headerView.getRoot());
            }
        });
        // Inflated with attachToRoot false because the adapter adds this view as a header, not the
        // RecyclerView itself.
        headerView = DataBindingUtil.inflate(getLayoutInflater(), R.layout.header_wenwen, binding.recyclerView, false);
        headerView.setHint(content);
        headerView.setSubtitle(image);
        // The icon is hidden when the image string is null or empty.
        headerView.icon.setVisibility(TextUtils.isEmpty(image) ? View.GONE : View.VISIBLE);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new WenWenRefreshListener(this));
        viewModel.loadData();
    }

    @Override
    public <T> void onItemClick(RecyclerView.Adapter adapter1, T model, int position) {
        // Only WenWenBean items navigate, and any other item type is ignored. The cast to
        // Serializable depends on WenWenBean implementing it.
        if (model instanceof WenWenBean) {
            Postcard postcard = ARouter.getInstance().build("/com/wenwen_detail").withSerializable("data", (Serializable) model);
            WenWenBean bean = (WenWenBean) model;
            postcard.withString("content", bean.content)
                    .withString("image", bean.image)
                    .withString("parentContent", content)
                    .withString("parentId", wenId)
                    .withInt("", viewModel.total)
                    .withStringArrayList("avatars", viewModel.avatars)
                    .withString("", bean.id)
                    .navigation();
        }
    }

    // Accessors for the refresh listener.
    public static WenWenListViewModel getPresenter(WenWenActivity activity) {
        return activity.viewModel;
    }


}
