/*
 * Base activity for screens that have a view model and data binding, built on BaseVmActivity. Its
 * onCreate runs the parent setup first, then tints the status bar white if enabled, applies the
 * swipe config and lets ARouter inject fields. setTitle writes into a title TextView in the layout
 * rather than into the window title.
 */
package app.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;

import app.base.BaseVmActivity;
import app.base.BaseViewModel;
import app.common.util.ToastUtils;

public abstract class BaseActivity<VM extends BaseViewModel, DB extends ViewDataBinding>
        extends BaseVmActivity<VM, DB> {

    // 设置顶部状态栏颜色
    public void setStatusBarColor(@ColorRes int color) {
        ToastUtils.setStatusBarColor(this, getResources().getColor(color));
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The white tint applies only when isStatusBarTintEnabled returns true; otherwise the bar
        // keeps its theme color.
        if (isStatusBarTintEnabled()) {
            setStatusBarColor(R.color.white);
        }
        setSlidrConfig();
        // Injection runs last, after the parent onCreate, and ARouter fills the @Autowired fields
        // from the launching intent's extras.
        ARouter.getInstance().inject(this);
    }

    @CallSuper
    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    public void setTitle(CharSequence title) {
        try {
            TextView tv = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
            // If the view is missing, the title is left unchanged; any exception, such as a failed
            // cast, is printed and swallowed.
            if (tv != null)
                tv.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
