/*
 * Bridges the WeChat entry activity to the login view model: a result forwards only its status and
 * code to LoginModel.authWeChat and drops loginType and data, while a cancel hands this same
 * callback to WxShareUtils.handleCancel.
 */
package app.viewmodel;

import com.welviren.dating.wxapi.WXEntryActivity;

import app.share.WxShareUtils;

/**
 * Passes the WeChat sign-in result to LoginModel.authWeChat; a cancel goes to WxShareUtils with
 * this callback.
 */
public final class LoginWxCallback implements WXEntryActivity.ShareCallback {

    private final LoginModel viewModel;

    public LoginWxCallback(LoginModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onWxResult(boolean status, String code, int loginType, String data) {
        viewModel.authWeChat(status, code);
    }

    @Override
    public void onCancel() {
        WxShareUtils.handleCancel(this);
    }
}
