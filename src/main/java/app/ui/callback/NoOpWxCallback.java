/*
 * Single shared callback that ignores results and, on auth success, passes itself to
 * WxShareUtils.handleAuthSuccess; the private constructor keeps INSTANCE as the only instance.
 */
package app.ui.callback;

import com.welviren.dating.wxapi.WXEntryActivity;

import app.share.WxShareUtils;

public final class NoOpWxCallback implements WXEntryActivity.WxCallback {
    public static final NoOpWxCallback INSTANCE = new NoOpWxCallback();

    private NoOpWxCallback() {
    }

    @Override
    public void onWxAuthSuccess() {
        WxShareUtils.handleAuthSuccess(this);
    }

    @Override
    public final void onWxResult(boolean success, String shareType, int errorCode, String errorMessage) {
    }
}
