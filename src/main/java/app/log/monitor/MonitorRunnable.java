/*
 * Builds one text block from the main thread's current stack, one frame per line, and writes it to
 * the error log under the LogMonitor tag each time it runs.
 */
package app.log.monitor;

import android.os.Looper;
import android.util.Log;

/**
 * Logs the main thread's stack when one message has kept it busy for longer than the limit set
 * by LogPrinter.
 */
public class MonitorRunnable implements Runnable {

    @Override
    public void run() {
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
        for (StackTraceElement element : stackTrace) {
            sb.append(element.toString()).append("\n");
        }
        Log.e("LogMonitor", sb.toString());
    }
}
