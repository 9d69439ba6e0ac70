package app.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshFragment<VM extends ListViewModel, DB extends ViewDataBinding> extends BaseBindingFragment<VM, DB> {

    /**
     * Subclasses overriding onStart must call this, or the refresh layout is never bound to the
     * view model.
     */
    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        // apply refresh and load
        if (getRefreshLayout() != null) {
            // getRefreshLayout is called again in each callback and b is unboxed, so a null layout
            // or a null value throws.
            viewModel.refreshing.observe(this, (Boolean b) -> {
                getRefreshLayout().finishRefresh(b);
                getRefreshLayout().finishLoadMore(b);
                onRefreshChanged(b);
            });
            // apply load more
            viewModel.hasMoreData.observe(this, (Boolean b) -> {
                if (!b) {
                    getRefreshLayout().finishLoadMoreWithNoMoreData();
                } else {
                    getRefreshLayout().setNoMoreData(false);
                    getRefreshLayout().setEnableLoadMore(true);
                }
                b.booleanValue();
            });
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
