/*
 * Process-wide bag of Rx subscriptions: callers add() each one, and clear() disposes them all at
 * once while still accepting new adds afterwards.
 */
package app.binding.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps subscriptions that belong to no screen (IM session requests) until clear() is called.
 */
public class DisposableHolder {

    public static final CompositeDisposable disposables = new CompositeDisposable();

    public static void add(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Disposes every held subscription; the holder stays usable. */
    public static void clear() {
        disposables.clear();
    }
}
