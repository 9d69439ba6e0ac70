/*
 * Base for a Retrofit call exposed as an RxJava Observable that can serve a cached response.
 * getCacheStrategy must run before readCache: it resolves and memoizes the strategy for the
 * request from CacheManager and fills in cacheMaxAge and cacheKey, which readCache depends on.
 * shouldUseCache and shouldCacheResponse map the strategy number to two decisions: whether to read
 * the cache, and whether to store the response. readCache rebuilds a synthetic 200 response from
 * the stored JSON and marks both the body and this call as fromCache.
 */
package app.net.cache;

import android.net.NetworkInfo;
import android.text.TextUtils;

import app.binding.BaseApplication;

import app.common.util.CommonUtils;

import com.welviren.dating.common.network.BaseResult;

import com.blankj.utilcode.util.GsonUtils;

import io.reactivex.Observable;

import okhttp3.Protocol;
import okhttp3.Request;

import java.lang.reflect.Type;

import retrofit2.Response;

/**
 * 缓存数据
 */
public abstract class CacheCall<T> extends Observable<Response<T>> {

    public final retrofit2.Call<T> call;
    public final Type responseType;

    /**
     * 缓存策略
     */
    public int cacheStrategy = -1;
    /**
     * 缓存时间
     */
    public int cacheMaxAge;

    /**
     * 缓存数据key
     */
    public String cacheKey;

    /**
     * 是否缓存取出的数据
     */
    public boolean fromCache = false;

    public CacheCall(retrofit2.Call<T> call, Type responseType) {
        this.call = call;
        this.responseType = responseType;
    }

    /**
     * 是否使用缓存
     */
    public boolean shouldUseCache(int strategy) {
        // Strategies 0 and 2 read the cache and 1 does not. Strategy 3 reads it only when offline,
        // otherwise falling through to default. Any other value, including -1, returns false.
        switch (strategy) {
            case 0:
            case 2:
                return true;
            case 1:
                return false;
            case 3:
                if (!isNetworkAvailable()) {
                    //如果网络不可用，直接取缓存
                    return true;
                }
            default:
                return false;
        }
    }

    public boolean shouldCacheResponse(int strategy) {
        // Strategies 0 and 1 always store the response. Strategy 2 stores it only when fromCache
        // is false, and 3 stores it only when online, otherwise falling through to false.
        switch (strategy) {
            case 1:
            case 0:
                return true;
            case 2:
                return !fromCache;
            case 3:
                if (isNetworkAvailable()) {
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * 读取缓存数据
     */
    public Response<T> readCache() {
        Response response = null;
        if (call != null && responseType != null) {
            try {
                Request request = call.request();
                if (request == null) return null;
                //如果缓存为空，或者超时
                if (cacheMaxAge <= 0) return null;
                // An empty cacheKey skips the cache, as a zero or negative max age does just
                // above; both fields stay unset until getCacheStrategy has run.
                if (TextUtils.isEmpty(cacheKey)) return null;
                String json = CacheManager.getInstance().get(cacheKey);
                Object body;
                // Empty or unparseable JSON leaves body null, which leads to a null return rather
                // than an exception.
                if (!TextUtils.isEmpty(json)) {
                    try {
                        body = GsonUtils.fromJson(json, responseType);
                    } catch (Exception e) {
                        e.printStackTrace();
                        body = null;
                    }
                } else {
                    body = null;
                }
                // Only a BaseResult that reports success is served from cache; any other type, or
                // a failed result, leaves response null.
                if (body != null && body instanceof BaseResult && ((BaseResult) body).isSuccessful()) {
                    ((BaseResult) body).fromCache = true;
                    //构建一个响应
                    okhttp3.Response.Builder builder = new okhttp3.Response.Builder();
                    // The fabricated OkHttp response carries only a code, message, protocol and
                    // the original request, which is what Response.success needs to wrap the body.
                    builder.code(200);
                    builder.message("OK");
                    builder.protocol(Protocol.HTTP_1_1);
                    builder.request(call.request());
                    response = Response.success(body, builder.build());
                    fromCache = true;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                // In debug mode the error is rethrown to the caller; otherwise it is only printed
                // and null is returned.
                if (BaseApplication.instance.isDebugMode()) {
                    throw throwable;
                }
            }
        }
        return response;
    }

    /**
     * 获取缓存策略
     */
    public int getCacheStrategy() {
        // A non-negative memoized value returns at once, so after one successful lookup
        // CacheManager is not asked again.
        if (cacheStrategy >= 0) return cacheStrategy;
        if (call == null) {
            return -1;
        }
        try {
            Request request = call.request();
            if (request == null) return -1;
            cacheStrategy = CacheManager.getInstance().cacheStrategy(request);
            // A negative strategy from CacheManager is stored as 0, so later calls reuse 0 through
            // the early return above.
            if (cacheStrategy < 0) {
                cacheStrategy = 0;
                if (BaseApplication.instance.isDebugMode()) {
                    throw new NullPointerException("获取缓存策略错误");
                }
            }
            cacheMaxAge = CacheManager.getInstance().getMaxAge(request);
            //给一个缓存Key
            cacheKey = CacheManager.getInstance().buildCacheKey(request);
            return cacheStrategy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public final boolean isNetworkAvailable() {
        NetworkInfo networkInfo = CommonUtils.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
