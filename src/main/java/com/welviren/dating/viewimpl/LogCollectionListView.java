/*
 * Shows the collected logs in a swipeable list. onBindView takes the binding's SwipeRecyclerView,
 * installs swipe menus from LogSwipeMenuCreator and LogMenuItemClickListener, then sets a linear
 * layout with dividers backed by LogCollectionViewModel's loglist. showLogs toggles the empty
 * state and publishes new data, and tapping a row opens that log's detail page.
 */
package com.welviren.dating.viewimpl;

import android.view.View;

import app.common.util.CommonUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.LogBean;
import com.welviren.dating.view.log.LogCollectionListActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.dating.core.adapters.LogAdapter;
import app.dating.core.base.recycler.adapter.BaseRecyclerAdapter;
import app.common.util.ToastUtils;
import app.dating.core.callback.LogMenuItemClickListener;
import app.dating.core.callback.LogSwipeMenuCreator;
import app.databinding.SwipeListBaseBinding;
import app.dating.core.viewmodel.LogCollectionViewModel;
import app.widget.decoration.DividerDecoration;

import java.util.List;

public class LogCollectionListView extends SimpleBaseView<SwipeListBaseBinding, LogCollectionListActivity> implements BaseRecyclerAdapter.AdapterItemClickListener {

    public SwipeRecyclerView recyclerView;
    public LogAdapter adapter;

    @Override
    public void onBindView(View rootView, SwipeListBaseBinding binding) {
        recyclerView = binding.recyclerView;
        setupSwipeMenu();
        setupRecyclerView();

    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_log_collection_list;
    }

    /**
     * Swipe menus are switched on before the creator and the click listener are attached; both
     * receive this view.
     */
    public void setupSwipeMenu() {
        LogSwipeMenuCreator swipeMenuCreator = new LogSwipeMenuCreator(this);
        LogMenuItemClickListener itemClickListener = new LogMenuItemClickListener(this);
        // 设置监听器。
        recyclerView.setSwipeItemMenuEnabled(true);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(itemClickListener);
    }

    public void setupRecyclerView() {
        ToastUtils.setLinearLayout(1,viewModel,recyclerView);
        DividerDecoration divider = new DividerDecoration(viewModel, CommonUtils.dp2px( 0.6f));
        recyclerView.addItemDecoration(divider);
        // Built on the view model's loglist, the same LiveData that showLogs writes to.
        adapter = new LogAdapter(R.layout.item_public_log, ((LogCollectionViewModel)viewModel.getViewModel()).loglist);
        recyclerView.setAdapter(adapter);
        // Row taps arrive in onAdapterItemClick.
        adapter.listener = this;
    }
    public void showLogs(List<LogBean.LogBeanItem> logList) {
        // A null or empty result shows the empty state, but loglist is still set, so old rows do
        // not remain after the refresh.
        if (logList == null || logList.size() == 0) {
            viewModel.setEmptyVisible(true);
        } else {
            viewModel.setEmptyVisible(false);
        }
        ((LogCollectionViewModel)viewModel.getViewModel()).loglist.setValue(logList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAdapterItemClick(Object tag, int position) {
        // The row's tag must be a LogBean.LogBeanItem, and its diaryId is sent as logId.
        // Navigating with request code 1 lets the activity receive a result from the detail page.
        ARouter.getInstance().build("/com/log_detail")
                .withString("logId", ((LogBean.LogBeanItem) tag).diaryId)
                .navigation(viewModel, 1);
    }
}
