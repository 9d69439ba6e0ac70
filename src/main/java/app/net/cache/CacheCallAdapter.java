/*
 * Retrofit call adapter that wraps each call in a cache-aware observable and then shapes it into
 * the RxJava type the service method declares. Flags fixed at construction choose async enqueue or
 * blocking execute. They also choose what is emitted: a CacheObservable wrapper, the bare body
 * through ResultObservable, or the raw Response. Finally they set an optional subscribe scheduler
 * and the returned stream type.
 */
package app.net.cache;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class CacheCallAdapter<R> implements CallAdapter<R, Object> {
    public final Type responseType;
    public final Scheduler scheduler;
    public final boolean isAsync;
    public final boolean isResult;
    public final boolean isBody;
    public final boolean isFlowable;
    public final boolean isSingle;
    public final boolean isCompletable;
    public final boolean isMaybe;

    public CacheCallAdapter(Type responseType, Scheduler scheduler, boolean isAsync, boolean isResult,
                    boolean isBody, boolean isFlowable, boolean isSingle, boolean isCompletable, boolean isMaybe) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.isAsync = isAsync;
        this.isResult = isResult;
        this.isBody = isBody;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isCompletable = isCompletable;
        this.isMaybe = isMaybe;
    }

    @Override public Type responseType() {
        return responseType;
    }

    @Override public Object adapt(Call<R> call) {
        // Async uses enqueue, so the request runs on Retrofit's threads; sync executes on the
        // subscribing thread, so the scheduler decides where it blocks.
        Observable observable = isAsync
                ? new AsyncResultObservable<>(call, responseType)
                : new SyncResultObservable<>(call, responseType);

        // isResult is checked first, so when both flags are set the body unwrapping is not
        // applied.
        if (isResult) {
            observable = new CacheObservable(observable);
        } else if (isBody) {
            observable = new ResultObservable<>(observable);
        }

        if (null != scheduler) {
            observable = observable.subscribeOn(scheduler);
        }

        // Checked in order and the first true flag decides; Flowable keeps only the latest item
        // under backpressure, and with no flag set a plain Observable is returned.
        if (isFlowable) {
            return observable.toFlowable(BackpressureStrategy.LATEST);
        }
        if (isSingle) {
            return observable.singleOrError();
        }
        if (isCompletable) {
            return observable.ignoreElements();
        }
        if (isMaybe) {
            return observable.singleElement();
        }
        return RxJavaPlugins.onAssembly(observable);
    }
}
