/*
 * Covers the in-app update path against the server's upgrade API. Releases are published with an
 * APK payload. The main screen, opened by route, checks for a newer version and shows the
 * "updateApp" dialog. The tap's download service is run by hand. The downloaded archive must then
 * either reach the installer after the unknown-sources grant or be rejected and deleted when its
 * signature differs from the installed app's. signedBy sets the signatures the package manager
 * reports for both the installed app and the archive path. Location is granted before each test,
 * and all releases are withdrawn after each, so no release carries into the next test.
 */
package com.welviren.dating.view.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.provider.Settings;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.utils.DownloadIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import app.home.UpdateAppDialog;
import app.im.session.AppUpdateManager;
import server.UpgradeApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /** The key the installed app was signed with, and another one. */
    private static final Signature RELEASE_KEY = new Signature("release key".getBytes());
    /**
     * Signatures built from arbitrary bytes; only whether two of them are equal matters here.
     */
    private static final Signature OTHER_KEY = new Signature("other key".getBytes());

    @Before
    public void grantLocation() throws Exception {
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void withdrawReleases() throws Exception {
        AppTestSupport.server().upgrade.releases.clear();
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedWithProgressCheckedAndHandedToTheInstaller() throws Exception {
        Application app = AppTestSupport.app();
        AppTestSupport.signIn("13700026001", "3");
        // A release of version 1, the installed version, must leave no dialog after a second of
        // idling.
        release(1); // the installed version: nothing newer
        MainActivity main = (MainActivity) AppTestSupport.open(ARouter.getInstance().build("/com/main"));
        AppTestSupport.idle(1000);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("updateApp"));

        byte[] apk = release(2);
        // Registers the archive info for the download path before any download, so the check that
        // follows the download finds it.
        signedBy(RELEASE_KEY, 2);
        // The main screen is opened again, so the update check runs again and now sees version 2.
        main = (MainActivity) AppTestSupport.open(ARouter.getInstance().build("/com/main"));
        UpdateAppDialog dialog = awaitDialog(main);
        // The title is the version name, built by release as versionCode + ".0".
        assertEquals("2.0", dialog.binding.titleText.getText().toString());
        assertEquals("版本2的说明", dialog.binding.messageText.getText().toString());

        download(app, dialog);
        // Progress must end at 100.
        assertEquals(100, dialog.binding.progressBar.getProgress());
        // The first install asks for the unknown-sources permission; the user grants it.
        Intent settings = AppTestSupport.awaitStartedActivity(main);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // The dialog is gone once the settings screen has been started.
        assertFalse(dialog.isAdded());
        // The install grant is set before the settings result is delivered, matching a user who
        // allowed it there.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);

        Intent install = AppTestSupport.awaitStartedActivity(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer's content URI must read back exactly the published bytes.
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(apk, in.readAllBytes());
        }
    }

    @Test
    public void anApkSignedByAnotherKeyIsReportedAsACaughtErrorAndNotInstalled() throws Exception {
        Application app = AppTestSupport.app();
        AppTestSupport.signIn("13700026002", "3");
        release(2);
        signedBy(OTHER_KEY, 2);
        MainActivity main = (MainActivity) AppTestSupport.open(ARouter.getInstance().build("/com/main"));
        // The log is cleared after opening, so only reports from the download count.
        ShadowLog.clear();

        download(app, awaitDialog(main));
        AppTestSupport.idleUntil(() -> !ShadowLog.getLogsForTag("CrashReport").isEmpty());
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("CrashReport");
        // Exactly one crash report must be logged.
        assertEquals(1, reports.size());
        assertEquals("下载签名不同的包：" + app.getPackageName(), reports.get(0).throwable.getMessage());
        // The rejected archive, named versionCode + ".apk" in the download directory, must be
        // deleted.
        assertFalse(new File(AppUpdateManager.getDownloadDir(), "2.apk").exists());
        // This toast has a custom view, so its text is read from the view's message child.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("下载的安装异常，不能正常安装", toast.getText().toString());
        AppTestSupport.idle(300);
        // Nothing may be started after the rejection, so no install intent exists.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The backend holds a release of this version code; returns its APK's bytes. */
    private static byte[] release(int versionCode) throws Exception {
        // The payload is 3 MiB plus versionCode bytes, each byte equal to versionCode; for version
        // 2 that is 3,145,730 bytes of value 2.
        byte[] apk = new byte[3 * 1024 * 1024 + versionCode];
        Arrays.fill(apk, (byte) versionCode);
        AppTestSupport.server().upgrade.publish(new UpgradeApi.Release(versionCode, versionCode + ".0",
                "版本" + versionCode + "的说明", 1, apk));
        return apk;
    }

    /**
     * The installed app is signed with the release key; the package manager reads the downloaded
     * archive of that version as this app's package at that version, signed with the given key.
     * (Robolectric can't collect certificates from an archive itself.)
     */
    private static void signedBy(Signature key, int versionCode) throws Exception {
        Application app = AppTestSupport.app();
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // Every call resets the installed package's signatures to RELEASE_KEY alone.
        packageManager.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{RELEASE_KEY};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.versionCode = versionCode;
        archive.signatures = new Signature[]{key};
        // The path must be the file the download writes, the download directory plus versionCode +
        // ".apk", the same file the rejection test checks.
        packageManager.setPackageArchiveInfo(new File(AppUpdateManager.getDownloadDir(), versionCode + ".apk").getAbsolutePath(), archive);
    }

    private static UpdateAppDialog awaitDialog(MainActivity main) throws InterruptedException {
        // The fragment first has to exist by its tag, then has to become visible.
        AppTestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("updateApp") != null);
        UpdateAppDialog dialog = (UpdateAppDialog) main.getSupportFragmentManager().findFragmentByTag("updateApp");
        AppTestSupport.idleUntil(dialog::isVisible);
        return dialog;
    }

    /** Taps 'update' and runs the download service the app starts, until the dialog shows it done. */
    private static void download(Application app, UpdateAppDialog dialog) throws InterruptedException {
        dialog.binding.confirmButton.performClick();
        // Robolectric records the service start without running it, so the service is built from
        // the recorded intent and started by hand with start id 1.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadIntentService.class.getName(), service.getComponent().getClassName());
        System.gc(); // as a device collects while the download runs: its results still arrive
        Robolectric.buildService(DownloadIntentService.class, service).create().startCommand(0, 1);
        // getText returns a CharSequence, so contentEquals compares it with the done label.
        AppTestSupport.idleUntil(() -> "下载完成".contentEquals(dialog.binding.confirmButton.getText()));
    }
}
