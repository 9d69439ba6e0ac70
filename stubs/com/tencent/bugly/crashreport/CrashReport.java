// Stand-in for Tencent Bugly crash reporting (a reporting service, not used here): only the members this app calls.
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
