/*
 * Forwards one message, or several values, to utilcode's debug log call.
 */
package app.common.util;

/**
 * Debug logging through utilcode's log.
 */
public class LogUtils {

    public static void log(String message) {
        com.blankj.utilcode.util.LogUtils.d(message);
    }

    public static void log(Object... contents) {
        com.blankj.utilcode.util.LogUtils.d(contents);
    }
}
