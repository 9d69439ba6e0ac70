/*
 * Unwraps an observable of Retrofit Responses into their bodies: each 2xx response passes its body
 * downstream, and a non-2xx response becomes an HttpException error. A done flag keeps the
 * downstream from receiving a second terminal event after such an error.
 */
package app.net.cache;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.HttpException;

public final class ResultObservable<T> extends Observable<T> {
    public final Observable<Response<T>> source;

    public ResultObservable(Observable<Response<T>> source) {
        this.source = source;
    }

    @Override public void subscribeActual(Observer<? super T> observer) {
        // Disposal passes straight through, because onSubscribe hands the upstream Disposable to
        // the downstream.
        source.subscribe(new ResultObserver<T>(observer));
    }

    private static class ResultObserver<R> implements Observer<Response<R>> {
        public final Observer<? super R> downstream;
        public boolean done;

        public ResultObserver(Observer<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override public void onSubscribe(Disposable disposable) {
            downstream.onSubscribe(disposable);
        }

        @Override public void onNext(Response<R> result) {
            // isSuccessful means an HTTP status code in the range 200..299.
            if (result.isSuccessful()) {
                downstream.onNext(result.body());
            } else {
                // Set before the error is sent, so a later onComplete from the source is dropped
                // and a later onError goes to RxJavaPlugins.
                done = true;
                HttpException t = new HttpException(result);
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }

        @Override public void onComplete() {
            if (!done) {
                downstream.onComplete();
            }
        }

        @Override public void onError(Throwable throwable) {
            if (!done) {
                downstream.onError(throwable);
            } else {
                Throwable broken = new AssertionError(
                        "This should never happen! Report as a bug with the full stacktrace.");
                broken.initCause(throwable);
                RxJavaPlugins.onError(broken);
            }
        }
    }
}
