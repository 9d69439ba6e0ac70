/*
 * Adapts an Observable of Retrofit Responses into one of Result values, so failures arrive as
 * items instead of ending the stream with onError. Each Response is emitted as Result.response,
 * and an upstream error becomes a single Result.error followed by onComplete. onError is called
 * only if delivering that error item throws. If onError itself throws, both failures go to
 * RxJavaPlugins together.
 */
package app.net.cache;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public final class CacheObservable<T> extends Observable<Result<T>> {
    public final Observable<Response<T>> upstream;

    public CacheObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void subscribeActual(Observer<? super Result<T>> observer) {
        upstream.subscribe(new ResponseObserver<T>(observer));
    }

    private static class ResponseObserver<R> implements Observer<Response<R>> {
        public final Observer<? super Result<R>> observer;

        public ResponseObserver(Observer<? super Result<R>> observer) {
            this.observer = observer;
        }

        @Override
        public void onComplete() {
            observer.onComplete();
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            observer.onSubscribe(disposable);
        }

        @Override
        public void onNext(Response<R> response) {
            // A null response is rejected by throwing out of onNext rather than being forwarded
            // downstream.
            if (response == null) {
                throw new NullPointerException("response == null");
            }
            observer.onNext(Result.response(response));
        }

        @Override
        public void onError(Throwable throwable) {
            try {
                if (throwable == null) {
                    throw new NullPointerException("error == null");
                }
                // After the error item is emitted, the stream is completed at the end of this
                // method, because upstream sends nothing after onError.
                observer.onNext(Result.<R>error(throwable));
            } catch (Throwable t) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    // Fatal errors such as VirtualMachineError are rethrown; anything else is
                    // combined with the first failure and reported globally, since the observer
                    // cannot take it.
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
                return;
            }
            observer.onComplete();
        }
    }
}
