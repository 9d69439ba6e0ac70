package app.common.util;

import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import app.network.NetworkClient;

/**
 * Small string and request-parameter helpers: concatenations, builders and parameter maps.
 */
public class AppUtils {

    public static String concat(String text, Object value) {
        return text + value;
    }

    public static String concat(int value, String text) {
        return value + text;
    }

    /** A builder holding text, value and more, for further appends. */
    public static StringBuilder concat(String text, int value, String more) {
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
        return start + (to - from) * fraction;
    }

    /** The time followed by its unit text. */
    public static String getPastTime(int time, String unit) {
        return concat(time, unit);
    }

    public static String formatMeters(StringBuilder builder, int meters, String unit) {
        return builder.append(meters).append(unit).toString();
    }

    public static String intToString(int value, String text) {
        return concat(value, text);
    }

    /** True when the view shows exactly text. */
    public static boolean isChecked(TextView view, String text) {
        return view.getText().toString().equals(text);
    }

    /** A new request-parameter map holding key and value. */
    public static Map<String, Object> mapOf(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static Map<String, Object> mapOf(String key, Object value, String key2, Object value2) {
        Map<String, Object> map = mapOf(key, value);
        map.put(key2, value2);
        return map;
    }

    /** Puts two more parameters and returns the network client the request goes through. */
    public static NetworkClient putAndGetClient(Map<String, Object> params, String key, Object value,
                                                String key2, Object value2) {
        params.put(key, value);
        params.put(key2, value2);
        return NetworkClient.getInstance();
    }
}
