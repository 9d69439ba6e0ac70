/*
 * Shows a paged, pull-to-refresh article list. Its header holds a row of topics, and a second
 * grid, recyclerViewTwo, is used to edit the topic choice. onViewCreated binds the view model,
 * starts the first load, inflates the header and, after layout, installs it into the list adapter.
 * The header image switches between the editor grid and the header's topic row, and it submits the
 * selection when the editor closes. ArticleRefreshListener changes viewModel.pageNum. The progress
 * indicator shown at the start is dismissed when requestState emits or a refresh changes.
 */
package app.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.CommonUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.model.MapLogBean;
import com.welviren.dating.model.TopicResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.util.ToastUtils;
import app.core.UserSession;
import app.databinding.ListActivityBinding;
import app.databinding.TopicListBaseBinding;
import app.ui.RefreshFragment;
import app.ui.adapter.BaseBindingAdapter;
import app.ui.adapter.MultiItemBindingAdapter;
import app.viewmodel.ArticleModel;
import app.widget.decoration.GridSpacingDecoration;

public class ArticleFragment extends RefreshFragment<ArticleModel, ListActivityBinding> implements
        BaseBindingAdapter.OnItemClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_article;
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
        binding.refreshLayout.setOnRefreshLoadMoreListener(new ArticleRefreshListener(this));
        viewModel.loadArticles();
        // The adapter comes from data binding, so it is read after layout through post. By then
        // the header below has been inflated synchronously, so header.getRoot() is available.
        // Adapters of any other type get no header.
        binding.recyclerView.post(() -> {
            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            if (adapter instanceof MultiItemBindingAdapter) {
                MultiItemBindingAdapter<?, ?> multiAdapter = (MultiItemBindingAdapter<?, ?>) adapter;
                multiAdapter.footerWhenEmpty = true;
                multiAdapter.setHeaderView(header.getRoot());
            }
        });
        // The same pixel value is used for the grid decoration here and, through getSpacing, for
        // the header row's right-side gaps.
        spacing = CommonUtils.dp2px(3.0F);
        binding.recyclerViewTwo.addItemDecoration(new GridSpacingDecoration(spacing, 0));
        header = DataBindingUtil.inflate(getLayoutInflater(), R.layout.header_article, binding.recyclerView, false);
        header.setTopicViewModel(viewModel);
        header.setTopicHandler(this);
        // Gives each item in the header's topic row a right offset of spacing pixels.
        header.recyclerView.addItemDecoration(new ArticleSpacingDecoration(this));
        // If the editor grid is visible, this hides it and the empty view, shows the header row,
        // swaps the icon and submits the selection. Otherwise it opens the editor and makes the
        // header row INVISIBLE, so the row keeps its space in the layout.
        header.imageView.setOnClickListener(v -> {
            if (binding.recyclerViewTwo.getVisibility() == View.VISIBLE) {
                binding.recyclerViewTwo.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.GONE);
                header.imageView.setImageResource(R.mipmap.icon_article_add);
                header.recyclerView.setVisibility(View.VISIBLE);
                viewModel.submitTopicSelection();
            } else {
                binding.recyclerViewTwo.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.VISIBLE);
                header.imageView.setImageResource(R.mipmap.icon_article_confirm);
                header.recyclerView.setVisibility(View.INVISIBLE);
            }
        });

        // Any value emitted by requestState hides the progress shown at the start of this method.
        viewModel.requestState.observe(this, v ->  {
            dismissProgress();
        });
    }

    public int spacing;

    /**
     * Static accessor that ArticleSpacingDecoration uses on every item layout.
     */
    public static int getSpacing(ArticleFragment fragment) {
        return fragment.spacing;
    }

    @Override
    public <T> void onItemClick(RecyclerView.Adapter adapter, T e, int position) {
        // Only log items navigate. A log whose userId matches the session user opens log_detail,
        // and any other log opens log_person_detail; both receive the log id.
        if (e instanceof MapLogBean.MapLogBeanItem) {
            String currentUserId = UserSession.getUserId();
            MapLogBean.MapLogBeanItem bean = (MapLogBean.MapLogBeanItem) e;
            if (currentUserId.equals(bean.userId)) {
                ARouter.getInstance().build("/com/log_detail").withString("logId", bean.id).navigation();
            } else {
                ARouter.getInstance().build("/com/log_person_detail").withString("logId", bean.id).navigation();
            }
        }
    }

    @Override
    public void onRefreshChanged(boolean refreshing) {
        dismissProgress();
        // A refresh that reset pageNum to 1 scrolls back to the top, while load-more pages keep
        // the scroll position.
        if (viewModel.pageNum == 1) {
            binding.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public <T> void onItemPreClick(RecyclerView.Adapter adapter, T e, int position) {
        // Flips the topic's selection and redraws its row. While the editor grid is GONE, any
        // change that leaves a topic selected is confirmed at once. If the tap deselected the last
        // selected topic, the hint is shown and the topic is selected again, so at least one topic
        // always stays selected.
        if (e instanceof TopicResult.TopicBean) {
            TopicResult.TopicBean bean = (TopicResult.TopicBean) e;
            bean.setSelected(!bean.isSelected());
            adapter.notifyItemChanged(position);
            if (binding.recyclerViewTwo.getVisibility() == View.GONE && viewModel.hasSelectedTopic()) {
                viewModel.confirmTopics();
            }
            if (!viewModel.hasSelectedTopic()) {
                String tips = "最少选择一个话题";
                if (!TextUtils.isEmpty(tips)) {
                    ToastUtils.showToast(tips);
                }
                bean.setSelected(true);
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Inflated in onViewCreated and null before it; the posted lambda and the decoration's layout
     * both read it.
     */
    public TopicListBaseBinding header;
}
