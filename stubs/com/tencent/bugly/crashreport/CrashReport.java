// Stand-in for Tencent Bugly crash reporting (a reporting service, not used here): only the members this app calls.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/** Crash reporting: here a report is written to the log. */
public class CrashReport {
    private static final String TAG = "CrashReport";
    private static boolean sDebug;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        sDebug = isDebug;
    }

    /** Reports an exception the app caught. */
    public static void postCatchedException(Throwable thr) {
        Log.e(TAG, "caught exception", thr);
    }
}
