package app.net.cache;

import android.net.NetworkInfo;
import android.text.TextUtils;

import app.binding.BaseApplication;

import b.u.N;

import com.welviren.dating.common.network.BaseResult;

import f.f.a.b.l_2;

import g.a.i_2;

import j.E;
import j.H;
import j.I;

import java.lang.reflect.Type;

import n.D;

/**
 * 缓存数据
 */
public abstract class CacheCall<T> extends i_2<D<T>> {

    /**
     * Wraps one call so its response can be read from or written to the cache. The strategy, max
     * age and key stay unset until getCacheStrategy() succeeds.
     */
    public final n.b_2<T> call;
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

    public CacheCall(n.b_2<T> call, Type responseType) {
        this.call = call;
        this.responseType = responseType;
    }

    /**
     * 是否使用缓存
     */
    public boolean shouldUseCache(int strategy) {
        // Strategies 0 and 2 read the cache and 1 never does. Strategy 3 reads it only when
        // offline; when online it falls through to default and returns false.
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

    /**
     * Strategies 0 and 1 always store. Strategy 2 stores only responses that did not come from
     * readCache(). Strategy 3 stores only while connected and otherwise falls through to false.
     */
    public boolean shouldCacheResponse(int strategy) {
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
    public D<T> readCache() {
        D response = null;
        if (call != null && responseType != null) {
            try {
                H request = call.D();
                if (request == null) return null;
                //如果缓存为空，或者超时
                if (cacheMaxAge <= 0) return null;
                // cacheMaxAge and cacheKey are filled only by getCacheStrategy(). Before that
                // runs, nothing is read.
                if (TextUtils.isEmpty(cacheKey)) return null;
                String json = CacheManager.getInstance().get(cacheKey);
                Object body;
                // An empty entry or JSON that fails to parse leaves body null, so no cached
                // response is returned.
                if (!TextUtils.isEmpty(json)) {
                    try {
                        body = l_2.a.a(json, responseType);
                    } catch (Exception e) {
                        e.printStackTrace();
                        body = null;
                    }
                } else {
                    body = null;
                }
                // Only a successful BaseResult becomes a response. Anything else returns null, so
                // the caller goes to the network.
                if (body != null && body instanceof BaseResult && ((BaseResult) body).isSuccessful()) {
                    ((BaseResult) body).fromCache = true;
                    //构建一个响应
                    I.a_2 builder = new I.a_2();
                    // A synthetic 200 OK HTTP/1.1 response, bound to the call's request, so
                    // downstream code handles it like a network success.
                    builder.c = 200;
                    builder.d = "OK";
                    builder.b = E.HTTP_1_1;
                    builder.a = call.D();
                    response = D.a(body, builder.a());
                    // This makes shouldCacheResponse(2) skip storing the same data again.
                    fromCache = true;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                // Debug builds rethrow. Other builds swallow the error and return null.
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
        // Once resolved, the strategy is reused without asking CacheManager again.
        if (cacheStrategy >= 0) return cacheStrategy;
        if (call == null) {
            return -1;
        }
        try {
            H request = call.D();
            if (request == null) return -1;
            cacheStrategy = CacheManager.getInstance().cacheStrategy(request);
            // A negative strategy from CacheManager falls back to 0, which both reads and writes
            // the cache.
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
        // No active network info counts as offline.
        NetworkInfo networkInfo = N.c();
        return networkInfo != null && networkInfo.isConnected();
    }
}
