/*
 * Shows the paged timeline of diary logs, with likes, a per-row showComent panel and comment trees
 * patched locally. onViewCreated loads the first page, takes the data-bound adapter after layout
 * to register child-click view ids, and observes the view model. goodPosition redraws a row,
 * newComment appends a locally built comment, and replyComment removes matching own comments.
 * openCommentPosition tracks one row, and closeComment clears its flag on pause, on hide and on
 * any item tap. Static helpers give other classes access to page and to closeComment.
 */
package app.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.UserSession;
import app.databinding.FragmentTimelineContentBinding;
import app.ui.RefreshFragment;
import app.ui.adapter.AdapterHelper;
import app.ui.adapter.BaseBindingAdapter;
import app.ui.adapter.ItemClickUtils;
import app.ui.adapter.MultiItemBindingAdapter;
import app.viewmodel.TimelineViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.model.LogCommentBean;
import com.welviren.dating.model.MapLogBean;
import com.welviren.dating.view.main.SoftKeyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class TimelineFragment extends RefreshFragment<TimelineViewModel, FragmentTimelineContentBinding>
        implements BaseBindingAdapter.OnItemClickListener, BaseBindingAdapter.OnItemChildClickListener {

    /**
     * Starts at 1 and is the page passed to the first loadDiaryLogs.
     */
    public int page = 1;

    /**
     * Set only when iv_more opens a row's panel; it starts at 0 and is not cleared here when that
     * row closes.
     */
    public int openCommentPosition;

    /**
     * Assigned in the post callback of onViewCreated and null until then. closeComment and the
     * observers below read it.
     */
    public MultiItemBindingAdapter<MapLogBean.MapLogBeanItem, ViewDataBinding> adapter;

    public static int getPage(TimelineFragment fragment) {
        return fragment.page;
    }

    public static int nextPage(TimelineFragment fragment) {
        // Post-increment: with page 3 it returns 3 and leaves page at 4.
        return fragment.page++;
    }

    public static void hideComment(TimelineFragment fragment) {
        fragment.closeComment();
    }

    /**
     * Returns the value it stored, so a call can be used inline.
     */
    public static int setPage(TimelineFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_timeline_content;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    public final void closeComment() {
        // A position outside the current item count is ignored, for example after a refresh shrank
        // the list.
        if (openCommentPosition < 0 || openCommentPosition >= adapter.getItemCount()) {
            return;
        }
        MapLogBean.MapLogBeanItem item = adapter.getItem(openCommentPosition);
        item.showComent = false;
        adapter.notifyItemChanged(openCommentPosition);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // TimelineTabFragment forwards its own hidden changes here, so hiding the tab also closes
        // the panel.
        if (hidden) {
            closeComment();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        closeComment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.setHandler(this);
        binding.setViewModel(viewModel);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new SocietyRefreshListener(this));
        viewModel.loadDiaryLogs(page);
        // The adapter is set by data binding and exists only after layout. Registering this
        // fragment with the child ids for comment, like, more and avatar routes taps on those
        // views to the child-click callbacks below.
        binding.recyclerView.post(() -> {
            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            if (adapter instanceof MultiItemBindingAdapter) {
                MultiItemBindingAdapter<MapLogBean.MapLogBeanItem, ViewDataBinding>
                        multiAdapter = (MultiItemBindingAdapter<MapLogBean.MapLogBeanItem, ViewDataBinding>) adapter;
                TimelineFragment.this.adapter = multiAdapter;
                Integer[] ints = {R.id.tv_coment, R.id.tv_like,R.id.iv_more, R.id.iv_header};
                multiAdapter.itemChildClickListener = TimelineFragment.this;
                multiAdapter.childClickViewIds = Arrays.asList(ints);
            }

            RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).setInitialPrefetchItemCount(10);
            }
        });
        binding.recyclerView.setItemViewCacheSize(20);
        viewModel.goodPosition.observe(this, integer -> {
            // Positions outside the adapter are dropped, and a valid one redraws only that row.
            if (integer < 0 || integer >= adapter.getItemCount()) {
                return;
            }
            adapter.notifyItemChanged(integer);
        });
        viewModel.newComment.observe(this, bean -> {
            if (bean == null) return;
            // A non-empty parentId that differs from the fixed string the second branch writes is
            // treated as a reply. The new item gets id and parentId set to that parentId, plus the
            // target's userId, name and gender as recipient. Otherwise the item is built with the
            // fixed parentId and with id set to bean.parentId. Both carry the session user's
            // identity, and date and time formatted as "yyyy-MM-dd" and "HH:mm" in the default
            // time zone.
            if (!"00000-00000-00000-00000".equals(bean.parentId) && !TextUtils.isEmpty(bean.parentId)) {
                MapLogBean.MapLogBeanItem item = adapter.getItem(bean.position);
                LogCommentBean.LogCommentBeanItem logCommentBeanItem = new LogCommentBean.LogCommentBeanItem();
                logCommentBeanItem.parentId = logCommentBeanItem.id = bean.parentId;
                logCommentBeanItem.gender = UserSession.getSex();
                logCommentBeanItem.avatar = UserSession.getAvatar();
                logCommentBeanItem.userId = UserSession.getUserId();
                logCommentBeanItem.name = UserSession.getUsername();
                logCommentBeanItem.nickname = UserSession.getUsername();
                logCommentBeanItem.content = bean.content;
                logCommentBeanItem.date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
                logCommentBeanItem.time = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date());
                logCommentBeanItem.toUserId = bean.userId;
                logCommentBeanItem.tonickname = bean.name;
                logCommentBeanItem.toGender = bean.gender;
                // Both branches append to the same commentDiaryTreeRespDto list of the row, and
                // neither adds to a childCommentList.
                item.commentDiaryTreeRespDto.add(logCommentBeanItem);
            } else {
                MapLogBean.MapLogBeanItem item = adapter.getItem(bean.position);
                LogCommentBean.LogCommentBeanItem logCommentBeanItem = new LogCommentBean.LogCommentBeanItem();
                logCommentBeanItem.parentId = "00000-00000-00000-00000";
                logCommentBeanItem.id = bean.parentId;
                logCommentBeanItem.gender = UserSession.getSex();
                logCommentBeanItem.avatar = UserSession.getAvatar();
                logCommentBeanItem.userId = UserSession.getUserId();
                logCommentBeanItem.name = UserSession.getUsername();
                logCommentBeanItem.nickname = UserSession.getUsername();
                logCommentBeanItem.content = bean.content;
                logCommentBeanItem.date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
                logCommentBeanItem.time = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date());
                item.commentDiaryTreeRespDto.add(logCommentBeanItem);
            }
            adapter.notifyItemChanged(bean.position);
        });
        // The comment deleted on the server (the user's own, of that text under that parent)
        // leaves its row, with the answers to it.
        viewModel.replyComment.observe(this, bean -> {
            // Matches on session user id, exact content and equal parentId; TextUtils.equals also
            // treats two nulls as equal. Removal covers the top list and one level of
            // childCommentList, and deeper levels stay untouched.
            Predicate<LogCommentBean.LogCommentBeanItem> deleted = comment -> UserSession.getUserId().equals(comment.userId)
                    && bean.content.equals(comment.content) && TextUtils.equals(bean.parentId, comment.parentId);
            List<LogCommentBean.LogCommentBeanItem> comments = adapter.getItem(bean.position).commentDiaryTreeRespDto;
            comments.removeIf(deleted);
            for (LogCommentBean.LogCommentBeanItem comment : comments) {
                if (comment.childCommentList != null) comment.childCommentList.removeIf(deleted);
            }
            adapter.notifyItemChanged(bean.position);
        });
        binding.recyclerView.setOnTouchListener(new SocietyTouchListener(this));
    }

    @Override
    public <T> void onItemPreClick(RecyclerView.Adapter adapter, T e, int position) {
        ItemClickUtils.dispatchItemClick(this, adapter, e, position);
    }

    @Override
    public <T> void onItemClick(RecyclerView.Adapter adapter, T e, int position) {
        // Any tap on a row closes the panel tracked by openCommentPosition.
        closeComment();
    }

    @Override
    public <T> void onItemChildPreClick(RecyclerView.Adapter adapter, View view, T e, int position) {
        AdapterHelper.onItemChildClick(this, adapter, view, e, position);
    }

    @Override
    public <T> void onItemChildClick(RecyclerView.Adapter adapter, View view, T e, int position) {
        if (e instanceof MapLogBean.MapLogBeanItem) {
            if (view.getId() == R.id.tv_like) {
                // The like request gets the row position, and goodPosition later uses a position
                // to redraw a row. The panel is hidden and the row redrawn right away.
                this.viewModel.toggleGood((MapLogBean.MapLogBeanItem) e, position);
                ((MapLogBean.MapLogBeanItem) e).showComent = false;
                adapter.notifyItemChanged(position);
            } else if (view.getId() == R.id.tv_coment) {
                ((MapLogBean.MapLogBeanItem) e).showComent = false;
                // Opens the comment input with the log id and the row position, and hides this
                // row's panel.
                SoftKeyActivity.start(((MapLogBean.MapLogBeanItem) e).id, null, null, null, position, -1);
                adapter.notifyItemChanged(position);
            } else if (view.getId() == R.id.iv_more) {
                ((MapLogBean.MapLogBeanItem) e).showComent = !((MapLogBean.MapLogBeanItem) e).showComent;
                adapter.notifyItemChanged(position);
                if (((MapLogBean.MapLogBeanItem) e).showComent) {
                    openCommentPosition = position;
                }
            } else if (view.getId() == R.id.iv_header) {
                // Opens the author's profile with an empty "sex", unlike the chat portrait path,
                // which always sends a number.
                ARouter.getInstance()
                        .build("/com/person")
                        .withString("id", ((MapLogBean.MapLogBeanItem) e).userId)
                        .withString("sex", "")
                        .navigation();
            }
        }
    }
}
