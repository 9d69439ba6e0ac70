/*
 * Base activity for paged list screens whose view model is a ListViewModel. It repeats
 * BaseActivity's onCreate setup. In onStart it connects the view model's refreshing and
 * hasMoreData LiveData to the SmartRefreshLayout returned by getRefreshLayout. Subclasses supply
 * that layout and may override onRefreshChanged and onLoadMoreChanged to react after the layout
 * has been updated.
 */
package app.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.ColorRes;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.base.BaseVmActivity;
import app.common.util.ToastUtils;

public abstract class RefreshActivity<VM extends ListViewModel, DB extends ViewDataBinding> extends BaseVmActivity<VM, DB> {

    /**
     * Stops the two observers from being added again each time the activity comes back to the
     * started state.
     */
    private boolean refreshObserversAdded;

    // 设置顶部状态栏颜色
    public void setStatusBarColor(@ColorRes int color) {
        ToastUtils.setStatusBarColor(this, getResources().getColor(color));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStatusBarTintEnabled()) {
            setStatusBarColor(R.color.white);
        }
        setSlidrConfig();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // apply refresh and load
        if (getRefreshLayout() != null && !refreshObserversAdded) {
            refreshObserversAdded = true;
            viewModel.refreshing.observe(this, (Boolean b) -> {
                // One flag finishes both a pull-to-refresh and a load-more, whichever of them is
                // running.
                getRefreshLayout().finishRefresh(b);
                getRefreshLayout().finishLoadMore(b);
                onRefreshChanged(b);
            });
            // apply load more
            viewModel.hasMoreData.observe(this, (Boolean b) -> {
                // false shows the no-more-data state; true clears that state and turns load-more
                // back on, undoing an earlier false after a refresh.
                if (!b) {
                    getRefreshLayout().finishLoadMoreWithNoMoreData();
                } else {
                    getRefreshLayout().setNoMoreData(false);
                    getRefreshLayout().setEnableLoadMore(true);
                }
                onLoadMoreChanged(b);
            });
        }
    }

    public void onRefreshChanged(boolean enable) {

    }

    public void onLoadMoreChanged(boolean enable) {

    }

    /**
     * Returns the refreshLayout used in the activity.
     *
     * @return the refreshLayout with SmartRefreshLayout type
     */
    @CheckResult
    public abstract SmartRefreshLayout getRefreshLayout();

    @Override
    public void setTitle(CharSequence title) {
        try {
            TextView tv = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
            if (tv != null)
                tv.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
