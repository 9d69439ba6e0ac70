package base.util;

import android.app.Activity;
import android.text.TextUtils;

import b.u.N;

/**
 * Keyboard and text helpers for screens.
 */
public class UiUtils {

    public static void hideKeyboard(Activity activity) {
        N.a(activity);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
