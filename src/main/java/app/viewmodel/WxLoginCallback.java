/*
 * Bridges the WeChat entry activity's callback to UserInfoViewModel: a result is forwarded
 * unchanged to loadUserHeader, and a cancel is passed with this callback to
 * WxShareUtils.handleCancel.
 */
package app.viewmodel;

import com.welviren.dating.wxapi.WXEntryActivity;

import app.share.WxShareUtils;

public final class WxLoginCallback implements WXEntryActivity.ShareCallback {

    private final UserInfoViewModel viewModel;

    public WxLoginCallback(UserInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public final void onWxResult(boolean status, String openId, int loginType, String data) {
        viewModel.loadUserHeader(status, openId, loginType, data);
    }

    @Override
    public void onCancel() {
        WxShareUtils.handleCancel(this);
    }
}
