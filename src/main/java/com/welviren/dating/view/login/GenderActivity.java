/*
 * Collects the user's gender during setup. initData registers this activity as the view model's
 * callback, and submitGender shows progress and sends the gender with the stored user id. An auth
 * status is passed to AuthResultUtils.dispatchAuthResult. onAuthFailed instead stores the returned
 * string as sex, sets login_status to "5", opens the header step and finishes.
 */
package com.welviren.dating.view.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.model.AuthResult;
import com.welviren.dating.viewimpl.GenderView;

import app.base.ui.BaseVmActivity;
import app.callback.AuthResultUtils;
import app.callback.AuthStatusListener;
import app.common.util.SpHelper;
import app.viewmodel.UserInfoViewModel;

@Route(path = "/com/gender")
public class GenderActivity extends BaseVmActivity<UserInfoViewModel, GenderView> implements AuthStatusListener {

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onAuthFailed(String result) {
        SpHelper.getInstance().putString(GenderActivity.this, "sex", result);
        SpHelper.getInstance().putString(GenderActivity.this, "login_status", "5");
        ARouter.getInstance().build("/com/header").navigation();
        finish();
    }

    public void submitGender(int gender){
        showProgress(true);
        // The id comes from preferences and may be null if none was stored.
        viewModel.updateGender(SpHelper.getInstance().getStringOrNull(GenderActivity.this, "id"),gender,progressDialog);
    }

    @Override
    public void initData() {
        viewModel.setCallback(this);
    }

    @Override
    public GenderView createPresenter() {
        return new GenderView();
    }

    @Override
    public void onAuthStatus(AuthResult.Auth auth) {
        AuthResultUtils.dispatchAuthResult(this, auth);
    }
}
