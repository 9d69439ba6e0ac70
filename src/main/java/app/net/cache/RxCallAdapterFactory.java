/*
 * Picks a CacheCallAdapter for each Retrofit service method by looking at its declared return
 * type. Completable gets an adapter with fixed flags. Observable, Flowable, Single and Maybe are
 * unwrapped one or two levels to find the response type. Any other type gets null. The scheduler
 * and async flag pass unchanged into every adapter made here.
 */
package app.net.cache;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.Result;

/**
 * Gives Retrofit services their Rx return types through CacheCallAdapter, so that calls
 * declared as Observable&lt;Result&lt;T&gt;&gt; go through the app's response cache.
 */
public class RxCallAdapterFactory extends CallAdapter.Factory {
    public final Scheduler scheduler;
    public final boolean isAsync;

    /**
     * @param scheduler where calls are subscribed on, or null to leave it to the caller
     * @param isAsync   true to run calls with OkHttp's own threads
     */
    public RxCallAdapterFactory(Scheduler scheduler, boolean isAsync) {
        this.scheduler = scheduler;
        this.isAsync = isAsync;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        if (rawType == Completable.class) {
            // Completable carries no value, so the response type is Void. The booleans follow the
            // same order as the call at the end of get: here the body flag and the eighth slot are
            // true, and every other flag is false.
            return new CacheCallAdapter<>(Void.class, scheduler, isAsync, false, true, false, false, true, false);
        }
        boolean isFlowable = rawType == Flowable.class;
        boolean isSingle = rawType == Single.class;
        boolean isMaybe = rawType == Maybe.class;
        // Returning null tells Retrofit this factory does not handle the type, so the next
        // registered factory is asked.
        if (rawType != Observable.class && !isFlowable && !isSingle && !isMaybe) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(rawType.getSimpleName() + " return type must be parameterized");
        }
        // This is the first type argument, read through its upper bound: Result<User> for
        // Observable<Result<User>>.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> rawObservableType = getRawType(observableType);
        Type responseType;
        boolean isResult = false;
        boolean isBody = false;
        // Response and Result wrap the body, so one more level is unwrapped.
        // Observable<Result<User>> gives User with isResult true. Single<Response<User>> gives
        // User with both flags false. Observable<User> keeps User with isBody true.
        if (rawObservableType == Response.class || rawObservableType == Result.class) {
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException(rawObservableType.getSimpleName() + " must be parameterized");
            }
            responseType = getParameterUpperBound(0, (ParameterizedType) observableType);
            isResult = rawObservableType == Result.class;
        } else {
            responseType = observableType;
            isBody = true;
        }
        return new CacheCallAdapter<>(responseType, scheduler, isAsync, isResult, isBody, isFlowable, isSingle, false, isMaybe);
    }
}
