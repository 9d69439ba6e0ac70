/*
 * Runnable that pairs a Callback with a shared fixed pool. execute queues the task, and run calls
 * doInBackground on a pool thread, then posts a CallbackRunnable through AppExecutor for the
 * result step.
 */
package app.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a callback's background work (such as building an image) on a worker thread, then its
 * result step on the main thread.
 */
public class ImageTask implements Runnable {

    /** Work done off the main thread; onResult then runs on the main thread. */
    public interface Callback {
        void doInBackground();

        default void onResult() {
        }
    }

    /**
     * Shared by all tasks; work beyond AppExecutor.THREAD_COUNT threads waits in the pool's queue.
     */
    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(AppExecutor.THREAD_COUNT);

    public final Callback callback;

    public ImageTask(Callback callback) {
        this.callback = callback;
    }

    /** Starts the callback's work on a worker thread. */
    public static ImageTask execute(Callback callback) {
        ImageTask task = new ImageTask(callback);
        EXECUTOR.execute(task);
        return task;
    }

    @Override
    public void run() {
        callback.doInBackground();
        // Posted only after doInBackground returns; if it throws, no result step is posted.
        AppExecutor.getInstance().post(new CallbackRunnable(this, callback));
    }
}
