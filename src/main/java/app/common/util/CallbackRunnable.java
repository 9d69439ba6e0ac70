/*
 * Wraps an ImageTask.Callback as a Runnable whose run calls onResult, and does nothing when the
 * callback is null.
 */
package app.common.util;

public class CallbackRunnable implements Runnable {

    public final ImageTask.Callback callback;

    public CallbackRunnable(ImageTask task, ImageTask.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onResult();
        }
    }
}
