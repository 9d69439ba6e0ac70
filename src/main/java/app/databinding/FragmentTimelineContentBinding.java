/*
 * Base binding for the timeline layout that holds its RecyclerView and SmartRefreshLayout and
 * declares two variables: the view model and the fragment. The constructor stores each view under
 * two names, so recyclerView and rvTimeline are the same object, and so are refreshLayout and srl.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.TimelineFragment;
import app.viewmodel.TimelineViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * mViewModel and mItem are only written by the subclass setters. lineView is accepted but not
 * stored.
 */
public abstract class FragmentTimelineContentBinding extends ViewDataBinding {
    /** The list and refresh layout under the names the timeline fragment uses. */
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public TimelineViewModel mViewModel;
    public TimelineFragment mItem;

    // views
    public final RecyclerView rvTimeline;
    public final SmartRefreshLayout srl;

    public FragmentTimelineContentBinding(Object bindingComponent, View root, int localFieldCount, View lineView,
            RecyclerView rvTimeline, SmartRefreshLayout srl) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = rvTimeline;
        this.refreshLayout = srl;
        this.rvTimeline = rvTimeline;
        this.srl = srl;
    }

    public abstract void setItem(TimelineFragment item);
    public abstract void setViewModel(TimelineViewModel viewModel);

    /** The fragment that handles the rows; same variable as setItem. */
    public void setHandler(TimelineFragment handler) {
        // This delegates so that both names write the same variable through the subclass's
        // setItem.
        setItem(handler);
    }
}
