package rx.support.util.plugins;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The app's shortcuts to RxJava's error and assembly hooks.
 */
public class RxHelper {
    public static void throwIfFatal(Throwable throwable) {
        Exceptions.throwIfFatal(throwable);
    }

    public static void onError(Throwable throwable) {
        RxJavaPlugins.onError(throwable);
    }

    public static <T> Observable<T> onAssembly(Observable<T> observable) {
        return RxJavaPlugins.onAssembly(observable);
    }
}
