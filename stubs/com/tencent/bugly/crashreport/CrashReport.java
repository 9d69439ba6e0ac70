// Stand-in for Tencent Bugly crash reporting (served, but it sends the reports to Tencent's
// servers; here they go to the log): only the members this app calls.
package com.tencent.bugly.crashreport;

import android.util.Log;

/** Crash reporting: a report of a caught exception is written to the log, under the tag CrashReport. */
public class CrashReport {
    private static final String TAG = "CrashReport";

    private CrashReport() {
    }

    /** Reports an exception the app caught. */
    public static void postCatchedException(Throwable thr) {
        Log.e(TAG, "caught exception", thr);
    }
}
