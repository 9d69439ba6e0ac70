/*
 * Permission result handler for CodeUserActivity. A grant opens the zxing CaptureActivity for a
 * result, and a denial shows a toast saying that scanning needs camera permission.
 */
package app.ui.action;

import android.content.Intent;

import com.blankj.utilcode.util.PermissionUtils;
import com.welviren.dating.view.user.CodeUserActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import app.common.util.ToastUtils;

public class ScanPermissionCallback implements PermissionUtils.SimpleCallback {
    public final CodeUserActivity activity;

    public ScanPermissionCallback(CodeUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(activity, CaptureActivity.class);
        // Request code 1 identifies this launch when the result comes back to the activity.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onDenied() {
        ToastUtils.show("扫一扫需要相机权限");
    }
}
