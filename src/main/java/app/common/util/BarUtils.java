/*
 * Thin forwards to CommonUtils, utilcode and Glide. Callers get one place for density conversion,
 * screen size, image loading, text and network checks, and the current context and activity.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;

import uk.co.senab.photoview.PhotoView;

/**
 * Screen, context and network helpers: dp to px, screen size, the app context and top activity.
 */
public class BarUtils {

    public static int dp2px(int dp) {
        // The int and float forms both round through CommonUtils.dp2px, so 3 and 3.0f give the
        // same pixels.
        return CommonUtils.dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return CommonUtils.dp2px(dp);
    }

    /** Screen size in px: 0 width, 1 height. */
    public static int getScreenSize(Context context, int which) {
        return CommonUtils.getScreenSize(context, which);
    }

    /** Loads the picture at path into the zoomable view. */
    public static void loadImage(Activity activity, String path, PhotoView view) {
        Glide.with(activity).load(path).into(view);
    }

    public static boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static Context getAppContext() {
        return Utils.getApp();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = CommonUtils.getActiveNetworkInfo();
        // No active network yields false rather than an exception; a network that is only
        // connecting also counts as unavailable.
        return info != null && info.isConnected();
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }
}
