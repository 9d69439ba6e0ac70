/*
 * Forwards lifecycle events to a ListLiveData.LifecycleCallbacks object through six static
 * methods, one per event. Each method is annotated with the event it handles and passes that same
 * Lifecycle.Event constant to onLifecycleEvent, so the callbacks get ON_CREATE, ON_START,
 * ON_RESUME, ON_PAUSE, ON_STOP or ON_DESTROY unchanged.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.welviren.dating.mvvm.ListLiveData;

public final class LifecycleBridge {
    /**
     * Every handler has this shape; the annotation and the forwarded constant must name the same
     * event, or the callbacks see the wrong one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public static void handleCreate(ListLiveData.LifecycleCallbacks callbacks) {
        callbacks.onLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public static void handleDestroy(ListLiveData.LifecycleCallbacks callbacks) {
        callbacks.onLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public static void handlePause(ListLiveData.LifecycleCallbacks callbacks) {
        callbacks.onLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public static void handleResume(ListLiveData.LifecycleCallbacks callbacks) {
        callbacks.onLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public static void handleStart(ListLiveData.LifecycleCallbacks callbacks) {
        callbacks.onLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public static void handleStop(ListLiveData.LifecycleCallbacks callbacks) {
        callbacks.onLifecycleEvent(Lifecycle.Event.ON_STOP);
    }
}
