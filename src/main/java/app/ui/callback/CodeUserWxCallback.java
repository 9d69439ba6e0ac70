/*
 * Ends the code-user view's progress indicator on both a result and an auth success. Only a failed
 * result also shows errorMessage as a toast; shareType and errorCode are not used.
 */
package app.ui.callback;

import com.welviren.dating.viewimpl.CodeUserView;
import com.welviren.dating.wxapi.WXEntryActivity;

import app.common.util.ToastUtils;

public class CodeUserWxCallback implements WXEntryActivity.WxCallback {
    public final CodeUserView view;

    public CodeUserWxCallback(CodeUserView view) {
        this.view = view;
    }

    @Override
    public void onWxResult(boolean success, String shareType, int errorCode, String errorMessage) {
        view.activity.dismissProgress();
        if (!success) {
            ToastUtils.show(errorMessage);
        }
    }

    @Override
    public void onWxAuthSuccess() {
        view.activity.dismissProgress();
    }
}
