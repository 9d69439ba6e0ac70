/*
 * Fragment counterpart of RefreshActivity: two observers held in fields pass the view model's
 * refreshing and hasMoreData values to the SmartRefreshLayout from getRefreshLayout. They are
 * registered in each onStart. Because the same observer instances are reused with the same owner,
 * LiveData ignores the repeated registrations.
 */
package app.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshFragment<VM extends ListViewModel, DB extends ViewDataBinding> extends BaseBindingFragment<VM, DB> {

    /**
     * Kept as a field so every onStart passes the identical instance; a new lambda each time would
     * add a duplicate observer.
     */
    private final Observer<Boolean> refreshingObserver = (Boolean b) -> {
        getRefreshLayout().finishRefresh(b);
        getRefreshLayout().finishLoadMore(b);
        onRefreshChanged(b);
    };

    private final Observer<Boolean> hasMoreDataObserver = (Boolean b) -> {
        if (!b) {
            getRefreshLayout().finishLoadMoreWithNoMoreData();
        } else {
            getRefreshLayout().setNoMoreData(false);
            getRefreshLayout().setEnableLoadMore(true);
        }
        b.booleanValue();
    };

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        // apply refresh and load
        if (getRefreshLayout() != null) {
            viewModel.refreshing.observe(this, refreshingObserver);
            // apply load more
            viewModel.hasMoreData.observe(this, hasMoreDataObserver);
        }
    }

    public void onRefreshChanged(boolean enable) {

    }

    /**
     * Returns the refreshLayout used in fragment.
     *
     * @return the refreshLayout with SmartRefreshLayout type
     */
    @CheckResult
    public abstract SmartRefreshLayout getRefreshLayout();
}
