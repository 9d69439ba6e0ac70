/*
 * Reads the version code through utilcode's AppUtils and the package name from the application
 * that utilcode holds.
 */
package app.common.util;

import com.blankj.utilcode.util.Utils;

/**
 * This app's version code and package name.
 */
public class AppInfoUtils {

    public static int getVersionCode() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionCode();
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }
}
