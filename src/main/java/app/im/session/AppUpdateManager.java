/*
 * Handles in-app updates. checkUpdate asks the server for upgrade info. startUpdate either
 * installs a valid cached APK or clears the download folder and calls downloadApk, which shows a
 * progress dialog and runs DownloadIntentService. The service reports back with result codes 0, 1
 * and 2 through a ResultCallbackReceiver. When the download finishes, installDownloadedApk checks
 * the file again with isApkValid before installApk passes it to the system installer. The static
 * fields are shared across calls and with DownloadObserver, which clears updateDialog after the
 * short delay. On Android O and later, installing first needs the unknown-sources permission,
 * granted on a settings screen whose result goes to InstallPermissionCallback.
 */
package app.im.session;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.network.api.DiaryService;
import app.binding.BaseApplication;
import app.network.NetworkClient;
import app.common.util.ToastUtils;
import app.home.UpdateAppDialog;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import app.common.util.CommonUtils;

import com.welviren.dating.model.UpdateAppResult;
import com.welviren.dating.utils.UpdateCheckHandler;
import com.welviren.dating.utils.DownloadIntentService;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AppUpdateManager {
    
    /**
     * Update info whose datas builds the progress dialog; downloadApk shows no dialog while this
     * is null.
     */
    public static UpdateAppResult updateResult;
    /**
     * The progress dialog currently attached, or null; downloadApk, its receiver callback and
     * DownloadObserver all read and reset it.
     */
    public static UpdateAppDialog updateDialog;
    /**
     * Holds the subscription from checkUpdate; each call replaces the previous value.
     */
    public static Disposable downloadDisposable;

    public interface UpdateDialogListener {

    }

    /**
     * Returns the app's external "download" directory and creates it if needed, so calling it
     * after the folder was deleted recreates it.
     */
    public static File getDownloadDir() {
        File downloadDir = BaseApplication.instance.getExternalFilesDir("download");
        downloadDir.mkdirs();
        return downloadDir;
    }

    /**
     * Accepts an APK only if it is an existing regular file of at least 3 MB, signed with the same
     * first certificate as the running app, and, when both version codes are readable, newer than
     * the installed version.
     */
    public static boolean isApkValid(File file) {
        if (file != null && file.exists() && !file.isDirectory()) {
            // 3 * 1024 * 1024 = 3,145,728 bytes; anything smaller, such as a partial download, is
            // rejected before it is parsed.
            if(file.length()<1024*1024*3){
                return false;
            }
            boolean isSignValid = false;
            try {
                // Any exception here, including a null archive info for a file that cannot be
                // parsed, is caught and leaves isSignValid false, so the file is rejected.
                Signature[] baseSig = BaseApplication.instance.getPackageManager().getPackageInfo(BaseApplication.instance.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                Signature[] targetSig = BaseApplication.instance.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES).signatures;
                // Only index 0 of each signature array is compared.
                if(baseSig[0].equals(targetSig[0])){
                    isSignValid = true;
                } else {
                    // A package with a different signature is reported to Bugly with its package
                    // name; nothing is thrown.
                    String packageName = BaseApplication.instance.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES).packageName;
                    if(!TextUtils.isEmpty(packageName)) {
                        CrashReport.postCatchedException(new NullPointerException("下载签名不同的包：" + packageName));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!isSignValid) {
                return false;
            }

            int newVersionCode = 0;
            try {
                // Parses the archive again; if that fails, newVersionCode stays 0 and the version
                // check below passes.
                PackageInfo packageInfo = BaseApplication.instance.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                newVersionCode = packageInfo != null ? packageInfo.versionCode : 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            int currentVersionCode = com.blankj.utilcode.util.AppUtils.getAppVersionCode();
            // 版本号读取失败时仍允许安装，只有新包版本不高于当前版本时才拒绝
            boolean isVersionValid = newVersionCode <= 0 || currentVersionCode <= 0 || newVersionCode > currentVersionCode;
            // Reports which side failed. For example, new 120 against current 118 returns true
            // without a report, while 118 against 118 is reported and returns false.
            if(newVersionCode <= 0){
                CrashReport.postCatchedException(new NullPointerException("获取下载包版本号错误：" + newVersionCode));
            } else if(currentVersionCode <= 0){
                CrashReport.postCatchedException(new NullPointerException("获取当前版本号错误：" + currentVersionCode));
            } else {
                if(newVersionCode <= currentVersionCode){
                    CrashReport.postCatchedException(new NullPointerException("下载包版本小于当前包，取消安装"));
                }
            }
            return isVersionValid;
        } else {
            return false;
        }
    }

    /**
     * Installs directly below Android O or when install permission is already granted; otherwise
     * opens this app's unknown-sources settings page, and InstallPermissionCallback installs when
     * that page returns.
     */
    public static void installApk(File apkFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = BaseApplication.instance.getPackageManager().canRequestPackageInstalls();
            if (hasInstallPermission) {
                com.blankj.utilcode.util.AppUtils.installApp(apkFile);
            }else{
                Uri selfPackageUri = Uri.parse("package:" + com.blankj.utilcode.util.AppUtils.getAppPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, selfPackageUri);
                try{
                    Activity activity = CommonUtils.getTopActivity();
                    // Any throwable from starting the settings screen is reported to Bugly, and
                    // nothing is installed.
                    CommonUtils.startForResult(activity, intent).callback = new InstallPermissionCallback(apkFile);
                } catch (Throwable e){
                    CrashReport.postCatchedException(e);
                }
            }
        } else {
            com.blankj.utilcode.util.AppUtils.installApp(apkFile);
        }
    }

    /**
     * The request result goes to UpdateCheckHandler with the toast flag. The subscription is kept in
     * downloadDisposable.
     */
    public static void checkUpdate(boolean toast) {
        downloadDisposable = NetworkClient.getInstance().getService(DiaryService.class).getAppUpgrade()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new UpdateCheckHandler(null, toast));
    }

    public static void startUpdate(UpdateAppResult.Data data) {
        // The cached file name comes from the version code, e.g. versionCode 57 gives
        // download/57.apk, so a finished download of the same version is reused.
        File apkFile = new File(getDownloadDir(), data.versionCode + ".apk");
        if (isApkValid(apkFile)) {
            installApk(apkFile);
        } else {
            File downloadDir = getDownloadDir();
            try {
                // Deleting the whole folder also removes APKs of other versions and any invalid
                // partial file before the new download starts.
                com.blankj.utilcode.util.FileUtils.delete(downloadDir);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 重新创建下载目录
            getDownloadDir();
            downloadApk(apkFile, data.downloadUrl);
        }
    }

    /**
     * Shows the progress dialog when none is visible and update info exists, then always starts
     * the download, even when no dialog could be attached.
     */
    public static void downloadApk(File apkFile, String apkUrl) {
        if ((updateDialog == null || !updateDialog.isVisible()) && updateResult != null) {
            // A hidden leftover dialog is dismissed first so only the new one stays attached.
            if (updateDialog != null && updateDialog.isHidden()) {
                try {
                    updateDialog.dismissAllowingStateLoss();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            Activity activity = CommonUtils.getTopActivity();
            // Without a FragmentActivity on top, no dialog is created and progress messages are
            // then ignored, because the progress branch needs a visible dialog.
            if (activity != null && activity instanceof FragmentActivity) {
                updateDialog = UpdateAppDialog.newInstance(updateResult.datas);
                FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                transaction.add(updateDialog, "updateApp");
                transaction.commit();
                updateDialog.setProgress(0);
            }
        }

        // The receiver maps result codes sent by the service and by DownloadProgressBody, which
        // sends code 0 with a "progress" percent.
        DownloadIntentService.start(BaseApplication.instance, apkUrl, apkFile.getAbsolutePath(),
                new DownloadIntentService.ResultCallbackReceiver((resultCode, resultData) -> {
                    // 0：下载进度
                    if (resultCode == 0) {
                        if (updateDialog != null && updateDialog.isVisible()) {
                            int progress = resultData.getInt("progress", 0);
                            updateDialog.setProgress(progress);
                        }
                    // 2：下载失败
                    } else if (resultCode == 2) {
                        com.blankj.utilcode.util.LogUtils.d("下载异常了：" + resultCode);
                        if (updateDialog != null) {
                            updateDialog.dismissAllowingStateLoss();
                        }
                        // Clearing the field lets the retry from InstallClickListener create a
                        // fresh dialog.
                        updateDialog = null;
                        ToastUtils.showConfirmDialog(DownloadIntentService.messageOf(resultData), "重新安装", "取消安装",
                                new InstallClickListener(apkFile, apkUrl));
                    // 1：下载完成
                    } else if (resultCode == 1) {
                        if (updateDialog != null && updateDialog.isVisible()) {
                            updateDialog.showFinished();
                            // Keeps the finished state on screen for 600 ms, then DownloadObserver
                            // dismisses the dialog and installs.
                            Observable.timer(600L, TimeUnit.MILLISECONDS)
                                    .compose(RxSchedulers.getInstance().createIoToMain())
                                    .subscribe(new DownloadObserver(apkFile, apkUrl));
                        } else {
                            installDownloadedApk(apkFile);
                        }
                    }
                }));
    }

    /**
     * Re-checks size, signature and version code. An invalid file is passed to FileUtils.delete, a
     * message is shown, and nothing is installed.
     */
    public static void installDownloadedApk(File apkFile) {
        boolean validApk = isApkValid(apkFile);
        if (validApk) {
            installApk(apkFile);
        } else {
            try {
                com.blankj.utilcode.util.FileUtils.delete(apkFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            com.blankj.utilcode.util.ToastUtils.showShort("下载的安装异常，不能正常安装");
        }
    }


}
