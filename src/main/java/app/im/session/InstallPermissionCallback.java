/*
 * Continues an APK install after the unknown-sources settings screen returns.
 */
package app.im.session;

import android.content.Intent;
import android.widget.Toast;

import app.result.callback.OnResultCallback;

import java.io.File;

public final class InstallPermissionCallback implements OnResultCallback {

    public final File apkFile;

    public InstallPermissionCallback(File apkFile) {
        this.apkFile = apkFile;
    }

    @Override
    public void onResult(Intent result) {
        // Installs whatever the result intent contains.
        com.blankj.utilcode.util.AppUtils.installApp(apkFile);
    }

    @Override
    public void onCancel() {
        com.blankj.utilcode.util.ToastUtils.showLong("请打开'允许安装应用'的权限");
        // Calling installApk again reopens the settings page while the permission is still
        // missing.
        AppUpdateManager.installApk(apkFile);
    }
}
