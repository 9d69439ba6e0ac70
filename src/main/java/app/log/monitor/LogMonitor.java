/*
 * Owns one started background HandlerThread named "log" with a Handler on its looper, plus the
 * shared removeRunnable that LogPrinter schedules and cancels on that handler.
 */
package app.log.monitor;

import android.os.Handler;
import android.os.HandlerThread;

public class LogMonitor {
    public static LogMonitor INSTANCE = new LogMonitor();
    public HandlerThread logThread = new HandlerThread("log");
    public Handler logHandler;
    
    public LogMonitor() {
        logThread.start();
        logHandler = new Handler(logThread.getLooper());
    }
    
    public static Runnable removeRunnable = new MonitorRunnable();
}
