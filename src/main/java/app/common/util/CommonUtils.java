/*
 * Shared static helpers for activities and fragments. startForResult works with ResultHolder: it
 * adds a headless fragment that starts the intent when created, forwards the result to its
 * callback and then removes itself. The other helpers read the application held by utilcode for
 * density, screen and network data. They also check and request permissions, load images with
 * Glide, and walk generic superclasses to find a view model type.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The app's own small helpers: text, screen, keyboard, permission, image and activity utilities.
 */
public class CommonUtils {
    /** DisplayMetrics fields of Resources, found once by BaseActivity.getResources. */
    public static List<Field> displayMetricsFields;

    /** Receives the result of an activity started through {@link #startForResult(Activity, Intent)}. */
    public interface ResultCallback {
        void onActivityResult(int resultCode, Intent data);
    }

    /** Holds the callback of one started activity; set {@code callback} right after the start. */
    public static class ResultHolder extends Fragment {
        /**
         * Must be set before the result comes back; with no callback the result is dropped, but
         * the holder is still removed.
         */
        public ResultCallback callback;
        public Intent intent;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A holder recreated by the framework has saved state and no intent, so the activity
            // is not started a second time.
            if (savedInstanceState == null && intent != null) {
                // Request code 1 is fixed because each holder starts exactly one activity and
                // never has to tell results apart.
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
            }
            // Removed after every result, whatever its code, so each holder serves a single start.
            // commitAllowingStateLoss lets the removal run even after the activity has saved its
            // state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** true when the text holds something other than blanks or the word null. */
    public static boolean hasContent(String text) {
        // Blank text is false, and so is "null" in any case, e.g. "NULL". The null check uses the
        // untrimmed text, so " null " counts as content.
        return !TextUtils.isEmpty(text) && !text.trim().isEmpty() && !"null".equalsIgnoreCase(text);
    }

    /** dp to px. */
    public static int dp2px(float dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5, which truncates to 28.
        return (int) (dp * Utils.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service this returns null, which callers treat as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** Hides the soft keyboard. */
    public static void hideKeyboard(Activity activity) {
        // With nothing focused, the decor view's window token is used, which still closes a
        // keyboard belonging to that window.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The view model class among the type arguments of the object's generic superclasses. */
    public static Class getViewModelClass(Object object) {
        // Walks upward from the runtime class, so a subclass that fixes no type arguments still
        // finds them in an ancestor. The first ViewModel type argument found wins, and null means
        // there was none.
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class) arg;
                    }
                }
            }
        }
        return null;
    }

    /** Screen size in px: 0 width, 1 height. */
    public static int getScreenSize(Context context, int which) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Any value other than 0 returns the height.
        return which == 0 ? metrics.widthPixels : metrics.heightPixels;
    }

    /** Sets the status bar colour from a colour resource. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** true when all are granted; otherwise an activity asks for them and false is returned. */
    public static boolean checkPermissions(Context context, String[] permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            // &= keeps checking every permission even after one is denied.
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        // A context that is not an activity cannot show the request, so the caller only gets
        // false.
        if (!granted && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, 0);
        }
        return granted;
    }

    /** Starts the intent for a result; the caller sets the callback on the returned holder. */
    public static ResultHolder startForResult(Activity activity, Intent intent) {
        ResultHolder holder = new ResultHolder();
        holder.intent = intent;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(holder, null).commitAllowingStateLoss();
        return holder;
    }

    /** Loads a (possibly animated) image. */
    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /** Loads a (possibly animated) image at the given size. */
    public static void loadImage(Context context, String url, ImageView view, int width, int height) {
        Glide.with(context).load(url).override(width, height).into(view);
    }

    /** Finishes the open activities of that class. */
    public static void finishActivity(Class<? extends Activity> activityClass) {
        ActivityUtils.finishActivity(activityClass);
    }

    /** Screen height in px. */
    public static int getScreenHeight() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }

    /** The activity on top. */
    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }
}
