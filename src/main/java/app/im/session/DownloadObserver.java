/*
 * Receives the single tick of the 600 ms timer started after a finished download, then dismisses
 * the update dialog and installs the APK through installDownloadedApk. It clears the shared
 * AppUpdateManager.updateDialog on every path and disposes its subscription when the stream ends.
 */
package app.im.session;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public final class DownloadObserver implements Observer {

    public final File apkFile;
    public final String apkUrl;
    public Disposable disposable;

    public DownloadObserver(File apkFile, String apkUrl) {
        this.apkFile = apkFile;
        this.apkUrl = apkUrl;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(Object o) {
        // The timer emits one Long, 0, so this runs once, before onComplete.
        Long value = (Long) o;
        if (AppUpdateManager.updateDialog != null && AppUpdateManager.updateDialog.isVisible()) {
            AppUpdateManager.updateDialog.dismissAllowingStateLoss();
        }
        AppUpdateManager.updateDialog = null;
        AppUpdateManager.installDownloadedApk(apkFile);
    }

    @Override
    public void onError(Throwable e) {
        AppUpdateManager.updateDialog = null;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        AppUpdateManager.updateDialog = null;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
