package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHelper {

    /**
     * Lazy singleton with double-checked locking. volatile ensures other threads see a fully built
     * instance.
     */
    public static volatile SpHelper instance;

    public static SpHelper getInstance() {
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper();
                }
            }
        }
        return instance;
    }

    public String getStringOrNull(Context context, String key) {
        // Every method uses the same "APP_NAME" preferences file.
        SharedPreferences sp = context.getSharedPreferences("APP_NAME", Context.MODE_PRIVATE);
        // Returns null when the key is absent.
        return sp.getString(key, null);
    }

    /**
     * Same file as getStringOrNull, but an absent key reads as "" so the value can be compared at once.
     */
    public String getString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("APP_NAME", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public void putString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("APP_NAME", Context.MODE_PRIVATE);
        // commit() writes synchronously, while remove uses the asynchronous apply().
        sp.edit().putString(key, value).commit();
    }

    public void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("APP_NAME", Context.MODE_PRIVATE);
        sp.edit().remove(key).apply();
    }

}
