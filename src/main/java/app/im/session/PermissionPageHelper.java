/*
 * Builds an Intent that opens this app's permission settings, chosen by the device manufacturer.
 * Known vendors each get their own security-center component, action or extras. Xiaomi further
 * branches on the MIUI version read from a system property, OPPO on the launcher activity of its
 * safe-center package, and vivo on SDK level and model. Whatever the branch yields is checked
 * against installed activities. A null or unresolvable Intent is replaced by
 * createAppDetailsIntent, the standard app details screen.
 */
package app.im.session;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.common.util.AppInfoUtils;
import app.common.util.LogUtils;
import app.common.util.AppUtils;
import app.common.util.BarUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

public class PermissionPageHelper {
    /**
     * Resolved once at class load and used as the target package in the vendor extras and in the
     * details URI.
     */
    public static String packageName = AppInfoUtils.getAppPackageName();

    public static  Intent createPermissionPageIntent() {
        Intent intent = null;
        // The manufacturer is lower-cased and trimmed, so " Huawei" matches "huawei". Makers with
        // no case leave intent null and reach the fallback below.
        String rom = Build.MANUFACTURER;
        LogUtils.log(new Object[]{"android-PermissionPageManager", AppUtils.concat("jumpPermissionPage --- name : ", rom)});
        if (!TextUtils.isEmpty(rom)) {
            rom = rom.toLowerCase().trim();
        }
        String rom_ui_version;
        switch (rom) {
            case "huawei":
                // The Huawei Intent uses the package name as its action string; the explicit
                // component decides which activity starts.
                intent = new Intent(packageName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
                intent.setComponent(comp);
                break;
            case "meizu":
                // Meizu is addressed by an action plus a packageName extra instead of a component.
                intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("packageName", packageName);
                break;
            case "xiaomi":
                // Reads the MIUI version from the system properties
                rom_ui_version = null;
                BufferedReader bufferedReader = null;
                try {
                    // getprop prints the property value. Its first line is taken as the version,
                    // for example "V10", and stays null if the read fails.
                    Process process = Runtime.getRuntime().exec("getprop " + "ro.miui.ui.version.name");
                    bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                    rom_ui_version = bufferedReader.readLine();
                    // The finally block closes the reader again; a second close of a
                    // BufferedReader has no effect.
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                LogUtils.log(new Object[]{"android-PermissionPageManager", AppUtils.concat("goMiaoMiMainager --- rom : ", rom_ui_version)});

                intent = new Intent();
                // V6 and V7 use AppPermissionsEditorActivity, and V8 through V11 use
                // PermissionsEditorActivity. Any other or unread version goes to the app details
                // page.
                if ("V6".equals(rom_ui_version) || "V7".equals(rom_ui_version)) {
                    intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", packageName);
                } else if ("V8".equals(rom_ui_version) || "V9".equals(rom_ui_version) || "V10".equals(rom_ui_version) || "V11".equals(rom_ui_version)) {
                    intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", packageName);
                } else {
                    intent = createAppDetailsIntent();
                }
                break;
            case "oppo":
                intent = null;
                PackageInfo safeCenterPackageInfo = null;
                try {
                    // If the com.coloros.safecenter package is missing, intent stays null here,
                    // and the final check turns it into the details Intent.
                    safeCenterPackageInfo = BarUtils.getAppContext().getPackageManager().getPackageInfo("com.coloros.safecenter", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (safeCenterPackageInfo != null) {
                    Intent intent2 = new Intent(Intent.ACTION_MAIN, null);
                    intent2.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent2.setPackage(safeCenterPackageInfo.packageName);
                    // Lists the launcher activities inside the safe-center package; each is logged
                    // as package name followed by class name.
                    List<ResolveInfo> resolveinfoList = BarUtils.getAppContext().getPackageManager().queryIntentActivities(intent2, 0);
                    LogUtils.log(new Object[]{"PermissionPageManager", AppUtils.messageBuilder("resolveinfoList").append(resolveinfoList.size()).toString()});
                    for (int i = 0; i < resolveinfoList.size(); i++) {
                        LogUtils.log(new Object[]{"PermissionPageManager", resolveinfoList.get(i).activityInfo.packageName + resolveinfoList.get(i).activityInfo.name});
                    }
                    Iterator<ResolveInfo> resolveInfos = resolveinfoList.iterator();
                    ResolveInfo resolveinfo;
                    // Only the first launcher activity found becomes the component.
                    if ((resolveinfo = resolveInfos.next()) != null) {
                        // This local packageName shadows the static field, so here it is the safe
                        // center's package, not this app's.
                        String packageName = resolveinfo.activityInfo.packageName;
                        String className = resolveinfo.activityInfo.name;
                        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        ComponentName cn = new ComponentName(packageName, className);
                        intent = launchIntent;
                        intent.setComponent(cn);
                    }
                }
                break;
            case "vivo":
                // Above SDK 22 the vivo permission manager opens. Y85 models other than Y85A, and
                // vivo Y53L, get PurviewTabActivity with tabId "1"; other models get
                // SoftPermissionDetailActivity.
                if (Build.VERSION.SDK_INT > 22) {
                    if ((Build.MODEL.contains("Y85") && !Build.MODEL.contains("Y85A")) || Build.MODEL.contains("vivo Y53L")) {
                        intent = new Intent();
                        intent.setClassName("com.vivo.permissionmanager",
                                "com.vivo.permissionmanager.activity.PurviewTabActivity");
                        intent.putExtra("packagename", packageName);
                        intent.putExtra("tabId", "1");
                    } else {
                        intent = new Intent();
                        intent.setClassName(
                                "com.vivo.permissionmanager",
                                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                        intent.setAction("secure.intent.action.softPermissionDetail");
                        // This branch takes the package name from the app context rather than from
                        // the static field.
                        intent.putExtra("packagename", BarUtils.getAppContext().getPackageName());
                    }
                } else {
                    // At SDK 22 or lower the launch intent of com.iqoo.secure is used, which is
                    // null when that package is absent.
                    intent = com.blankj.utilcode.util.Utils.getApp().getPackageManager()
                            .getLaunchIntentForPackage("com.iqoo.secure");
                }
                break;
            case "oneplus":
                // OnePlus goes straight to the standard details screen.
                intent = createAppDetailsIntent();
                break;
        }
        // A vendor Intent that resolves to no activity with MATCH_DEFAULT_ONLY is discarded, for
        // example on a Huawei device without that systemmanager activity.
        if (intent == null || (com.blankj.utilcode.util.Utils.getApp().
                getPackageManager().queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY).size() <= 0)) {
            intent = createAppDetailsIntent();
        }
        return intent;
    }

    public static Intent createAppDetailsIntent() {
        // Opens the system details page for a "package:" URI built from the static packageName.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        return intent;
    }
}
