/*
 * A privacy settings screen backed by data binding. onCreate exposes this activity and its view
 * model to the layout binding and asks the view model to load the current settings. checkAndSubmit
 * saves them unless ToastUtils.isFastClick reports a rapid repeat tap.
 */
package com.welviren.dating.view.setting;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.common.util.ToastUtils;
import app.databinding.PrivateSettingBinding;
import app.ui.BaseActivity;
import app.viewmodel.PrivateSettingPresenter;
import com.welviren.dating.R;

@Route(path = "/com/private_setting")
public class PrivateSettingActivity extends BaseActivity<PrivateSettingPresenter, PrivateSettingBinding> {


    @Override
    public int getLayoutResource() {
        return R.layout.activity_private_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding exists only after super.onCreate, so these setters must come after it.
        binding.setActivity(PrivateSettingActivity.this);
        binding.setViewModel(viewModel);
        setTitle("隐私设置");
        viewModel.loadSettings();
        // Because the switch is not clickable, tapping the switch itself does nothing.
        binding.switchButton.setClickable(false);
    }

    public void checkAndSubmit() {
        if (ToastUtils.isFastClick()) {
            return;
        }
        viewModel.saveSettings();
    }
}
