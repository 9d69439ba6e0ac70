/*
 * Blocking counterpart of AsyncResultObservable. On subscription it may emit a cached Response,
 * then executes the cloned call on the subscribing thread. It emits the network Response unless
 * that only repeats the cached one. DisposableCall lets the subscriber cancel the in-flight call,
 * and the dispose state is checked before each event.
 */
package app.net.cache;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Response;

public final class SyncResultObservable<T> extends CacheCall<T> {

    public SyncResultObservable(Call<T> originalCall, Type responseType) {
        super(originalCall, responseType);
    }

    @Override public void subscribeActual(Observer<? super Response<T>> observer) {
        Call<T> call = this.call.clone();
        DisposableCall disposableCall = new DisposableCall(call);
        observer.onSubscribe(disposableCall);
        // Disposed during onSubscribe, so there is no cache read and no request.
        if (disposableCall.disposed) {
            return;
        }

        boolean netReq = true;
        if (shouldUseCache(getCacheStrategy())) {
            Response<T> cacheResponse = readCache();
            if (cacheResponse != null) {
                observer.onNext(cacheResponse);
                // false after a cached emission, so an unchanged network result (handleResponse
                // returning 1) is not emitted twice; a changed or uncached result still is.
                netReq = false;
            }
        }

        if (shouldCacheResponse(getCacheStrategy())) {
            boolean terminated = false;
            try {
                // Blocks until the server answers; dispose cancels the call, which makes execute
                // throw, and the disposed check then keeps that error from the subscriber.
                Response<T> response = call.execute();
                if (!disposableCall.disposed){
                    if (CacheManager.getInstance().handleResponse(response, cacheKey,
                            cacheMaxAge) != 1 || netReq) {
                        observer.onNext(response);
                    }
                }

                if (!disposableCall.disposed) {
                    terminated = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                // Fatal JVM errors are rethrown; other errors go to onError, or to RxJavaPlugins
                // if onComplete already ran.
                Exceptions.throwIfFatal(t);
                if (terminated) {
                    RxJavaPlugins.onError(t);
                } else if (!disposableCall.disposed) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        Exceptions.throwIfFatal(inner);
                        RxJavaPlugins.onError(new CompositeException(t, inner));
                    }
                }
            }
        } else {
            try {
                // No network response is wanted, so the call is cancelled and the stream
                // completes; any non-fatal failure here is dropped.
                call.cancel();
                if (!disposableCall.disposed) {
                    observer.onComplete();
                }
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
            }
        }
    }

    private static final class DisposableCall implements Disposable {
        public final Call<?> call;
        public volatile boolean disposed;

        public DisposableCall(Call<?> call) {
            this.call = call;
        }

        @Override public void dispose() {
            disposed = true;
            call.cancel();
        }

        @Override public boolean isDisposed() {
            return disposed;
        }
    }
}
