/*
 * Callback whose result handler does nothing and whose auth-success handler passes this instance
 * to WxShareUtils.handleAuthSuccess; the activity given to the constructor is not kept.
 */
package app.ui.action;

import com.welviren.dating.view.user.PhotoVideoDetailActivity;
import com.welviren.dating.wxapi.WXEntryActivity;

import app.share.WxShareUtils;

public class PhotoDetailWxCallback implements WXEntryActivity.WxCallback {

    public PhotoDetailWxCallback(PhotoVideoDetailActivity activity) {
    }

    @Override
    public void onWxResult(boolean success, String shareType, int errorCode, String errorMessage) {
    }

    @Override
    public void onWxAuthSuccess() {
        WxShareUtils.handleAuthSuccess(this);
    }
}
