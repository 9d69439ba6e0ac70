/*
 * Thin static wrappers: hideKeyboard hands the activity to CommonUtils, and isEmpty defers to
 * TextUtils, which is true for null or zero-length text.
 */
package base.util;

import android.app.Activity;
import android.text.TextUtils;

import app.common.util.CommonUtils;

/**
 * Keyboard and text helpers for screens.
 */
public class UiUtils {

    public static void hideKeyboard(Activity activity) {
        CommonUtils.hideKeyboard(activity);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
