/*
 * Static helpers for string joins that return either a String or a StringBuilder for further
 * appends. It also builds parameter maps from one or two pairs and has calls that put parameters
 * and hand back the network client or one of its services. Methods that take a builder append to
 * the caller's builder and so change it.
 */
package app.common.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

import app.network.NetworkClient;

/**
 * Small string and request-parameter helpers: concatenations, builders and parameter maps, and the
 * app's shared snippets for colours and route starts.
 */
public class AppUtils {

    public static String concat(String text, Object value) {
        // Java string joining: a null value appears as the text null.
        return text + value;
    }

    public static String concat(int value, String text) {
        return value + text;
    }

    /** A builder holding text, value and more, for further appends. */
    public static StringBuilder concat(String text, int value, String more) {
        // Returns the builder rather than a String so callers can keep appending: concat("a", 5,
        // "b") holds "a5b".
        return new StringBuilder(text).append(value).append(more);
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder messageBuilder(String text) {
        return startBuilder(text);
    }

    /** start plus the span from {@code from} to {@code to} scaled by fraction. */
    public static float interpolate(float to, float from, float fraction, float start) {
        // Mind the argument order: with to 10, from 2, fraction 0.5 and start 2 the result is 2 +
        // 8 × 0.5 = 6.
        return start + (to - from) * fraction;
    }

    /** The time followed by its unit text. */
    public static String getPastTime(int time, String unit) {
        return concat(time, unit);
    }

    public static String formatMeters(StringBuilder builder, int meters, String unit) {
        return appendedText(builder, meters, unit);
    }

    /** builder with value and then text appended, as a string. */
    public static String appendedText(StringBuilder builder, Object value, String text) {
        // The builder keeps what is appended, so passing the same builder twice joins both
        // results.
        return builder.append(value).append(text).toString();
    }

    /** Shows builder with value and then text appended in view. */
    public static void setAppendedText(StringBuilder builder, Object value, String text, TextView view) {
        view.setText(appendedText(builder, value, text));
    }

    /** A name made unique by the current time, followed by the given text. */
    public static String timestampName(StringBuilder builder, String text) {
        // Uses the millisecond clock: two calls in the same millisecond with equal text give the
        // same name.
        return builder.append(System.currentTimeMillis()).append(text).toString();
    }

    public static String intToString(int value, String text) {
        return concat(value, text);
    }

    /** True when the view shows exactly text. */
    public static boolean isChecked(TextView view, String text) {
        // Exact, case-sensitive comparison; styled text is compared by its characters after
        // toString.
        return view.getText().toString().equals(text);
    }

    /** A new request-parameter map holding key and value. */
    public static Map<String, Object> mapOf(String key, Object value) {
        // Each call makes a new HashMap, so callers may add more entries.
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static Map<String, Object> mapOf(String key, Object value, String key2, Object value2) {
        Map<String, Object> map = mapOf(key, value);
        map.put(key2, value2);
        return map;
    }

    /** A new raw map holding key and value, for callers that type its entries themselves. */
    public static HashMap hashMapOf(Object key, Object value) {
        // A raw HashMap, so entries are not type-checked when put or read.
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static HashMap hashMapOf(Object key1, Object value1, Object key2, Object value2) {
        HashMap map = hashMapOf(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /** Puts one more parameter and returns the network client's service the request goes through. */
    public static <T> T putAndGetService(Map map, Object key, Object value, Class<T> service) {
        // The caller's map is changed in place before the service is fetched, so that same map can
        // then be passed to the service call.
        map.put(key, value);
        return NetworkClient.getInstance().getService(service);
    }

    /** Puts two more parameters and returns the network client the request goes through. */
    public static NetworkClient putAndGetClient(Map params, Object key, Object value,
                                                Object key2, Object value2) {
        params.put(key, value);
        params.put(key2, value2);
        return NetworkClient.getInstance();
    }

    /** Fills drawable with the colour resource colorRes. */
    public static void setColor(Context context, int colorRes, GradientDrawable drawable) {
        // Resources.getColor(int) resolves the colour without a theme.
        drawable.setColor(context.getResources().getColor(colorRes));
    }

    /** Starts the ARouter route at path. */
    public static void navigate(String path) {
        ARouter.getInstance().build(path).navigation();
    }
}
