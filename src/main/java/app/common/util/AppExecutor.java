/*
 * Runs work on the main thread. getInstance lazily builds one shared AppExecutor using
 * double-checked locking on the volatile instance field. Its constructor binds the static
 * mainHandler to the main Looper, and post queues each Runnable on that handler.
 */
package app.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;

public class AppExecutor {

    /**
     * Feeds THREAD_COUNT below, which clamps CPU_COUNT - 1 into the range 2 to 4: 8 cores give
     * min(7, 4) = 4, 4 cores give 3, and 2 cores give max(2, 1) = 2.
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * CPU核心线程数
     */
    public static final int THREAD_COUNT = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    static {
        Executors.newFixedThreadPool(THREAD_COUNT);
    }

    public static Handler mainHandler;

    public static volatile AppExecutor instance;

    public static AppExecutor getInstance() {
        if (instance == null) {
            synchronized (AppExecutor.class) {
                if (instance == null) {
                    instance = new AppExecutor();
                }
            }
        }
        return instance;
    }

    public AppExecutor() {
        // Each construction reassigns the static mainHandler, so post always uses the handler from
        // the most recent construction.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
