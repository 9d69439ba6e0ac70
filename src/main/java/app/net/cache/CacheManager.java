/*
 * Process-wide cache of successful API results stored as JSON and keyed by an MD5 of the request.
 * buildCacheKey and getMaxAge derive the key and the lifetime from a request. handleResponse
 * serialises a successful BaseResult body, notifies registered CacheCallbacks and writes the JSON
 * to a memory-plus-disk cache. It returns a code that tells callers whether the stored JSON
 * changed, and get and put read and write that cache directly.
 */
package app.net.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welviren.dating.common.network.BaseResult;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okio.ByteString;

import retrofit2.Response;

// 缓存处理类
public class CacheManager<T extends BaseResult> {

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the constructed
     * object visible to other threads.
     */
    public static volatile CacheManager instance;
    /**
     * handleResponse calls these in list order, and iteration stops at the first null entry.
     */
    public List<CacheCallback<T>> listeners = new ArrayList<>();

    // 单例
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    // 缓存枚举
    public int cacheStrategy(Request request) {
        // Reads the Cache-Strategy header. A null request, a value outside 0..3 or a non-integer
        // gives -1, and a missing or empty header gives 0. Example: 2 gives 2, 5 gives -1, x gives
        // -1.
        if (request == null)
            return -1;

        String strategyStr = request.headers().get("Cache-Strategy");
        if (TextUtils.isEmpty(strategyStr)) {
            return 0;
        }

        try {
            int strategy = Integer.parseInt(strategyStr);
            if (strategy < 0 || strategy > 3)
                return -1;

            return strategy;
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        return -1;
    }

    public String buildCacheKey(Request originRequest) {
        int cacheMaxAge = getMaxAge(originRequest);
        // There is no key without a positive max-age, so a request without a Cache-Control max-age
        // is never cached.
        if (cacheMaxAge <= 0) {
            return null;
        }
        String key = null;
        if(originRequest != null) {
            if(originRequest.method() != null && originRequest.url() != null) {
                if (originRequest.method().equals("GET")) {
                    // A GET key is the URL followed by the pageNum and pageSize headers; for
                    // example, URL U with headers 2 and 20 gives U&pageNum=2&pageSize=20 before
                    // hashing.
                    key = originRequest.url().toString() + buildQueryParams(originRequest);
                } else if (originRequest.method().equals("POST")) {
                    if(originRequest.body() != null) {
                        StringBuffer buffer = new StringBuffer(originRequest.url().toString())
                                .append(buildQueryParams(originRequest));
                        // Each encoded name=value pair is followed by a comma, and the delete
                        // removes the last character so the final comma is dropped, giving for
                        // example a=1,b=2.
                        if (originRequest.body() instanceof FormBody) {
                            FormBody formBody = (FormBody) originRequest.body();
                            if (formBody != null) {
                                for (int i = 0; i < formBody.size(); i++) {
                                    buffer.append(formBody.encodedName(i));
                                    buffer.append("=");
                                    buffer.append(formBody.encodedValue(i));
                                    buffer.append(",");
                                }
                                buffer.delete(buffer.length() - 1, buffer.length());
                            }
                            key = buffer.toString();
                        } else {
                            if (originRequest.body().contentType() != null) {
                                String subType = originRequest.body().contentType().toString();
                                if (subType != null && subType.toLowerCase().contains("application/json")) {
                                    String type = null;
                                    try {
                                        // A JSON body is read by reflection: the first declared
                                        // field whose name ends in content is taken, as UTF-8 text
                                        // if it is a ByteString and through toString otherwise.
                                        Field[] fields = originRequest.body().getClass().getDeclaredFields();
                                        for (Field field : fields) {
                                            field.setAccessible(true);
                                            if (field.getName().endsWith("content")) {
                                                Object content = field.get(originRequest.body());
                                                type = content instanceof ByteString ? ((ByteString) content).utf8() : content.toString();
                                                break;
                                            }
                                        }
                                        if (type != null) {
                                            buffer.append(type);
                                            key = buffer.toString();
                                        } else {
                                            key = "";
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // A JSON body with no such field, a reflection failure, a
                                        // non-JSON body or a body without a content type gives an
                                        // empty key, and an empty key disables caching.
                                        key = "";
                                    }
                                } else {
                                    LogUtils.d(new Object[]{originRequest.body().contentType()});
                                    key = "";
                                }
                            } else {
                                key = "";
                            }
                        }
                    }
                } else {
                    // Methods other than GET and POST also get an empty key; a POST with a null
                    // body keeps key null.
                    key = "";
                }
            }
        }

        // Null or empty keys are returned unchanged so callers can test them; only non-empty keys
        // go through EncryptUtils.encryptMD5ToString.
        if(TextUtils.isEmpty(key)) {
            return key;
        }

        return EncryptUtils.encryptMD5ToString(key);
    }

    public int getMaxAge(Request originRequest) {
        if(originRequest == null || originRequest.headers() == null) {
            return -1;
        }
        CacheControl cacheControl = originRequest.cacheControl();
        // OkHttp reports an absent max-age as -1; both -1 and 0 become 0 here, and buildCacheKey
        // treats 0 as not cacheable.
        if (cacheControl.maxAgeSeconds() <= 0) return 0;
        return cacheControl.maxAgeSeconds();
    }

    public final CacheDoubleUtils getCache() {
        // A memory layer of 30 entries sits in front of the default disk cache.
        return CacheDoubleUtils.getInstance(CacheMemoryUtils.getInstance(30), CacheDiskUtils.getInstance());
    }

    public final String buildQueryParams(Request originRequest) {
        Headers headers = originRequest.headers();
        StringBuffer buffer = new StringBuffer();
        if(!TextUtils.isEmpty(headers.get("pageNum"))) {
            buffer.append("&pageNum=");buffer.append(headers.get("pageNum"));
        }
        if(!TextUtils.isEmpty(headers.get("pageSize"))) {
            buffer.append("&pageSize=");buffer.append(headers.get("pageSize"));
        }
        return buffer.toString();
    }

    /** The cached JSON under the key, or null. */
    public String get(@NonNull String key) {
        CacheDoubleUtils cache = getCache();
        if (key == null) {
            throw new NullPointerException("Argument 'key' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
        }
        String value = (String) cache.getString(key);
        // Returns null when neither lookup finds the key.
        return value == null ? cache.getString(key, (String) null) : value;
    }

    public void put(@NonNull String key, String cacheJson, int age) {
        CacheDoubleUtils cache = getCache();
        if (key == null) {
            throw new NullPointerException("Argument 'key' of type String (#0 out of 3, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
        }
        // age is the request's max-age in seconds, passed through from handleResponse.
        cache.put(key, cacheJson, age);
    }

    public int handleResponse(Response<T> response, String cacheKey, int cacheMaxAge) {
        if(response == null) {
            // Returns -1 for a missing response, a null body or a result whose isSuccessful is
            // false, and in those cases nothing is cached or notified.
            return -1;
        }

        T result = response.body();
        if (result == null) {
            return -1;
        }

        if (!result.isSuccessful()) {
            return -1;
        }

        // This JSON is both the stored value and what is compared with the previous entry.
        String cacheJson = GsonUtils.toJson(result);

        try {
            // A throwing listener is logged and swallowed, so caching still takes place, but the
            // listeners after it are not called.
            if (!listeners.isEmpty()) {
                for (CacheCallback<T> listener : listeners) {
                    if (null == listener) break;

                    listener.onResponse(response, result, cacheJson, cacheKey, cacheMaxAge);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // 1 means the stored JSON was identical and was written again, 2 means new or changed JSON
        // was stored, and 0 below means nothing was cached because there was no key or no positive
        // age.
        if (!TextUtils.isEmpty(cacheKey) && cacheMaxAge > 0) {
            String oldJson = this.get(cacheKey);
            if (!TextUtils.isEmpty(oldJson) && oldJson.equals(cacheJson)) {
                this.put(cacheKey, cacheJson, cacheMaxAge);
                return 1;
            }
            this.put(cacheKey, cacheJson, cacheMaxAge);
            return 2;
        }

        return 0;
    }
}
