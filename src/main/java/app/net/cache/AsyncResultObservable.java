/*
 * Turns a Retrofit call into an observable of Responses that can emit a cached response first and
 * then the network response, which is fetched asynchronously with enqueue. The cache lookup, key
 * and max age come from the inherited CacheCall members. The nested CallCallback is both the
 * subscriber's Disposable and the Retrofit callback. It carries the key, the max age and a flag
 * that records whether a cached copy was already emitted, and CacheManager.handleResponse stores
 * the network result and decides whether it is emitted again.
 */
package app.net.cache;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AsyncResultObservable<T> extends CacheCall<T> {

    public AsyncResultObservable(Call<T> originalCall, Type responseType) {
        super(originalCall, responseType);
    }

    @Override
    public void subscribeActual(Observer<? super Response<T>> observer) {
        // Cloning gives each subscription its own single-use Retrofit call, so the observable can
        // be subscribed more than once.
        Call<T> call = this.call.clone();
        CallCallback<T> callback = new CallCallback<>(call, observer);
        observer.onSubscribe(callback);

        // The subscriber may dispose inside onSubscribe; in that case no cache read or request
        // happens.
        if (callback.isDisposed()) {
            return;
        }

        if (shouldUseCache(getCacheStrategy())) {
            Response<T> cacheResponse = readCache();
            if (cacheResponse != null) {
                // Records that the subscriber already has a cached copy, so onResponse can skip an
                // identical network result.
                callback.cacheable = false;
                observer.onNext(cacheResponse);
            }
        }

        callback.tag = cacheKey;
        // The field named cacheStrategy receives the max age, and onResponse passes it to
        // handleResponse in that role.
        callback.cacheStrategy = cacheMaxAge;
        if (shouldCacheResponse(getCacheStrategy())) {
            call.enqueue(callback);
        } else {
            // When no network response is wanted, the call is cancelled and the stream completes
            // after any cached emission.
            try {
                call.cancel();
                if (callback.isDisposed()) {
                    return;
                }

                observer.onComplete();
            } catch (Throwable t) {
                try {
                    observer.onError(t);
                } catch (Throwable out) {
                    Exceptions.throwIfFatal(out);
                    RxJavaPlugins.onError(new CompositeException(t, out));
                }
            }
        }
    }


    private static final class CallCallback<T> implements Disposable, Callback<T> {
        public final Call<?> call;
        public final Observer<? super Response<T>> observer;
        public String tag;
        public int cacheStrategy;
        public volatile boolean disposed;
        public boolean terminated = false;
        public boolean cacheable = true;

        public CallCallback(Call<?> call, Observer<? super Response<T>> observer) {
            this.call = call;
            this.observer = observer;
        }

        @Override public void onResponse(Call<T> call, Response<T> response) {
            if (disposed) return;

            try {
                // handleResponse returns 1 when the new JSON equals the cached JSON, and the
                // response is skipped only in that case and only if a cached copy was emitted.
                // Example: the cache is emitted, the server sends the same JSON, the result is 1
                // and cacheable is false, so only onComplete follows.
                if (CacheManager.getInstance().handleResponse(response, tag, cacheStrategy) != 1
                        || cacheable) {
                    observer.onNext(response);
                }

                if (!disposed) {
                    // Set before onComplete, so an exception thrown from it goes to RxJavaPlugins
                    // instead of becoming a second terminal event.
                    terminated = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                if (terminated) {
                    RxJavaPlugins.onError(t);
                } else if (!disposed) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        Exceptions.throwIfFatal(inner);
                        RxJavaPlugins.onError(new CompositeException(t, inner));
                    }
                }
            }
        }

        @Override public boolean isDisposed() {
            return disposed;
        }

        @Override public void onFailure(Call<T> call, Throwable t) {
            // A cancelled call ends without an error event, and that includes a call cancelled by
            // dispose.
            if (call.isCanceled()) return;

            try {
                observer.onError(t);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new CompositeException(t, inner));
            }
        }

        @Override public void dispose() {
            disposed = true;
            // Cancelling an enqueued call makes Retrofit report a failure, and onFailure then
            // ignores it as cancelled.
            call.cancel();
        }
    }

}
