/*
 * Shared callback with a single instance; its result handler is empty and its auth-success handler
 * hands itself to WxShareUtils.handleAuthSuccess.
 */
package app.ui.callback;

import com.welviren.dating.wxapi.WXEntryActivity;

import app.share.WxShareUtils;

public final class NoOpWxCallbackAlt implements WXEntryActivity.WxCallback {
    public static final NoOpWxCallbackAlt INSTANCE = new NoOpWxCallbackAlt();

    private NoOpWxCallbackAlt() {
    }

    @Override
    public void onWxAuthSuccess() {
        WxShareUtils.handleAuthSuccess(this);
    }

    @Override
    public final void onWxResult(boolean success, String str, int err_code, String targetUid) {
    }
}
