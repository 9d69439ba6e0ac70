/*
 * Process-wide holder of one OkHttpClient and one Retrofit instance, both built in the
 * constructor, plus a cache of service proxies. The constructor sets timeouts, adds
 * TokenInterceptor and, in debug mode, LoggingInterceptor. It then checks the base URL and
 * registers the Gson converter and RxCallAdapterFactory with Retrofit. It reads
 * BaseApplication.instance, so getInstance must not be called before that field is set.
 */
package app.network;

import app.binding.BaseApplication;
import app.net.cache.RxCallAdapterFactory;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkClient {

    public static volatile NetworkClient instance;
    public Retrofit retrofit;
    public OkHttpClient client;
    /**
     * Holds one proxy per service interface, created by retrofit.create the first time it is
     * requested.
     */
    public ArrayMap<Class, Object> serviceCache = new ArrayMap<>();

    public OkHttpClient.Builder builder = new OkHttpClient.Builder();

    public NetworkClient() {
        //第一步实例化OkhttpClient对象
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        // 获取Token的拦截器
        builder.addInterceptor(new TokenInterceptor(NetworkClient.this));
        // 添加日志
        if(BaseApplication.instance.isDebugMode()) {
            // Added after TokenInterceptor, so it sees the request carrying the real token and
            // masks that value in its log.
            LoggingInterceptor interceptor = new LoggingInterceptor();
            builder.addInterceptor(interceptor);
            builder.build();
        }
        // The client is built here, after all interceptors are added; they run in the order added.
        client = builder.build();
        List converterFactories = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();
        // 设置Base Url
        String baseUrl = BaseApplication.instance.getAppName();
        // The base URL is whatever getAppName returns, and HttpUrl.get throws
        // IllegalArgumentException for a malformed one.
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        HttpUrl httpUrl = HttpUrl.get(baseUrl);
        Objects.requireNonNull(httpUrl, "baseUrl == null");
        List<String> pathSegments = httpUrl.pathSegments();
        // A URL ending in / has an empty last path segment: .../api/ gives [api, ""] and passes,
        // while .../api gives [api] and throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        // 添加OKHttpClient
        OkHttpClient callFactory = this.client;
        Objects.requireNonNull(callFactory, "client == null");
        Objects.requireNonNull(callFactory, "factory == null");
        // 添加json解析器
        Gson parser = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(parser);
        Objects.requireNonNull(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        // 添加java转rxjava处理器
        RxCallAdapterFactory callAdapterFactory = new RxCallAdapterFactory(null, false);
        Objects.requireNonNull(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        List adapterFactories = new ArrayList<>(callAdapterFactories);
        int converterCount = converterFactories.size() + 1;
        int capacity = converterCount;
        List allConverterFactories = new ArrayList<>(capacity);
        allConverterFactories.addAll(converterFactories);
        List converters = Collections.unmodifiableList(allConverterFactories);
        List adapters = Collections.unmodifiableList(adapterFactories);
        // 生成retrofit对象
        // The builder puts its built-in converters first and the platform defaults last.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().client(callFactory).baseUrl(httpUrl);
        for (Object factory : converters) {
            retrofitBuilder.addConverterFactory((Converter.Factory) factory);
        }
        for (Object factory : adapters) {
            retrofitBuilder.addCallAdapterFactory((CallAdapter.Factory) factory);
        }
        // Retrofit consults RxCallAdapterFactory before its own default call adapter.
        retrofit = retrofitBuilder.build();
    }

    public static NetworkClient getInstance() {
        // Double-checked locking on the volatile field ensures the client is constructed only
        // once.
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    public <T> T getService(Class<T> classzz) {
        // Later calls for the same interface return the cached proxy.
        Object service = serviceCache.get(classzz);
        if (service == null) {
            service = retrofit.create(classzz);
            serviceCache.put(classzz, service);
        }
        return (T) service;
    }
}
