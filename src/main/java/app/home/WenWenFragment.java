/*
 * Shows the WenWen question list with pull-to-refresh. WenWenRefreshListener drives paging through
 * viewModel.page. A progress indicator is shown before the first loadReplies and is dismissed on
 * any loadingState emission or refresh change. Tapping a question opens /com/wenwen.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.model.WenWenBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.databinding.WenWenListBindingBase;
import app.ui.RefreshFragment;
import app.ui.adapter.BaseBindingAdapter;
import app.ui.adapter.MultiItemBindingAdapter;
import app.viewmodel.WenWenListViewModel;

public class WenWenFragment extends RefreshFragment<WenWenListViewModel, WenWenListBindingBase>
        implements BaseBindingAdapter.OnItemClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_wenwen;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        showProgress(true);
        binding.setHandler(this);
        binding.setViewModel(viewModel);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new WenWenRefreshListener(this));
        viewModel.loadReplies();
        binding.recyclerView.post(() -> {
            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            if (adapter instanceof MultiItemBindingAdapter) {
                MultiItemBindingAdapter<?, ?> multiAdapter = (MultiItemBindingAdapter<?, ?>) adapter;

            }
        });
        viewModel.loadingState.observe(this, b -> {
            dismissProgress();
        });
    }

    @Override
    public void onRefreshChanged(boolean refreshing) {
        dismissProgress();
    }

    @Override
    public <T> void onItemClick(RecyclerView.Adapter adapter, T e, int position) {
        // Only WenWenBean items navigate, passing their content, image and id as "content",
        // "image" and "wenId".
        if (e instanceof WenWenBean) {
            ARouter.getInstance().build("/com/wenwen").withString("content", ((WenWenBean) e).content)
                    .withString("image", ((WenWenBean) e).image).withString("wenId", ((WenWenBean) e).id).navigation();
        }
    }

    /**
     * Empty, so no pre-click handling happens for this list.
     */
    @Override
    public <T> void onItemPreClick(RecyclerView.Adapter adapter, T e, int position) {
    }
}
