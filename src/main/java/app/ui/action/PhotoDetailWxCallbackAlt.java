/*
 * Callback that ignores results and, on auth success, hands itself to
 * WxShareUtils.handleAuthSuccess; the constructor stores nothing from the activity it receives.
 */
package app.ui.action;

import com.welviren.dating.view.user.PhotoVideoDetailActivity;
import com.welviren.dating.wxapi.WXEntryActivity;

import app.share.WxShareUtils;

public class PhotoDetailWxCallbackAlt implements WXEntryActivity.WxCallback {

    public PhotoDetailWxCallbackAlt(PhotoVideoDetailActivity activity) {
    }

    @Override
    public void onWxResult(boolean success, String str, int err_code, String targetUid) {
    }

    @Override
    public void onWxAuthSuccess() {
        WxShareUtils.handleAuthSuccess(this);
    }
}
