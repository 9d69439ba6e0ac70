/*
 * Declares the one bound view of the private settings screen, a SwitchButton, and two bindable
 * variables: the PrivateSettingActivity and a PrivateSettingPresenter used as view model. Both
 * setters are abstract, so the concrete binding decides how the variables are stored and pushed
 * into the layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.component.SwitchButton;
import com.welviren.dating.view.setting.PrivateSettingActivity;

import app.viewmodel.PrivateSettingPresenter;

public abstract class PrivateSettingBinding extends ViewDataBinding {
    public PrivateSettingActivity mActivity;
    public PrivateSettingPresenter  mViewModel;
    /** The two variables as the concrete binding stores them. */
    public PrivateSettingActivity activity;
    public PrivateSettingPresenter viewModel;

    public final SwitchButton switchButton;

    public PrivateSettingBinding(Object bindingComponent, View rootView, int localFieldCount, SwitchButton switchButton){
        super(bindingComponent, rootView, localFieldCount);
        this.switchButton = switchButton;
    }

    public abstract void setActivity(@Nullable
                                     PrivateSettingActivity activity);
    public abstract void setViewModel(@Nullable
                                      PrivateSettingPresenter viewModel);
}
