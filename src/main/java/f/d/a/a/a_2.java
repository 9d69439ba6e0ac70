package f.d.a.a;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import app.network.NetworkClient;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own shared snippets: string building, parameter maps and route starts.
 */
public class a_2 {
    public static StringBuilder b(String text) {
        return new StringBuilder(text);
    }

    public static String b(String text, Object value) {
        return text + value;
    }

    public static String a(StringBuilder builder, Object value, String text) {
        return builder.append(value).append(text).toString();
    }

    public static void a(StringBuilder builder, Object value, String text, TextView view) {
        view.setText(builder.append(value).append(text).toString());
    }

    /** A name made unique by the current time, followed by the given text. */
    public static String a(StringBuilder builder, String text) {
        return builder.append(System.currentTimeMillis()).append(text).toString();
    }

    public static String a(int value, String text) {
        return value + text;
    }

    public static boolean a(TextView view, String text) {
        return view.getText().toString().equals(text);
    }

    public static HashMap a(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static HashMap a(Object key1, Object value1, Object key2, Object value2) {
        HashMap map = a(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static <T> T a(Map map, Object key, Object value, Class<T> service) {
        map.put(key, value);
        return NetworkClient.getInstance().getService(service);
    }

    public static NetworkClient a(Map map, Object key1, Object value1, Object key2, Object value2) {
        map.put(key1, value1);
        map.put(key2, value2);
        return NetworkClient.getInstance();
    }

    public static void a(Context context, int colorRes, GradientDrawable drawable) {
        drawable.setColor(context.getResources().getColor(colorRes));
    }

    public static void c(String path) {
        ARouter.getInstance().build(path).navigation();
    }
}
