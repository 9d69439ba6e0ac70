/*
 * Notified by CacheManager for each successful response, with its JSON, cache key and age.
 */
package app.net.cache;

import retrofit2.Response;

public interface CacheCallback<T> {
	void onResponse(Response<T> response, T t, String cacheJson, String tag, int maxAge);
}
