/*
 * When clicked, retries the update download with the same target file and URL.
 */
package app.im.session;

import android.view.View;

import java.io.File;

public final class InstallClickListener implements View.OnClickListener {

    private final File apkFile;
    private final String apkUrl;

    public InstallClickListener(File apkFile, String apkUrl) {
        this.apkFile = apkFile;
        this.apkUrl = apkUrl;
    }

    @Override
    public final void onClick(View v) {
        AppUpdateManager.downloadApk(apkFile, apkUrl);
    }
}
