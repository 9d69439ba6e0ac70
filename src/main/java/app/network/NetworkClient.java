package app.network;

import app.binding.BaseApplication;
import app.net.cache.RxCallAdapterFactory;

import b.e.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.BuiltInConverters;
import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.Utils;

/**
 * Holds one OkHttp client and one Retrofit instance for the process, plus service proxies created
 * from them.
 */
public class NetworkClient {

    public static volatile NetworkClient instance;
    public Retrofit retrofit;
    public OkHttpClient client;
    public i_2<Class, Object> serviceCache = new i_2<>();

    public OkHttpClient.Builder builder = new OkHttpClient.Builder();

    public NetworkClient() {
        //第一步实例化OkhttpClient对象
        builder.a(10L, TimeUnit.SECONDS);
        builder.c(30L, TimeUnit.SECONDS);
        builder.b(30L, TimeUnit.SECONDS);
        // 获取Token的拦截器
        builder.a(new TokenInterceptor(NetworkClient.this));
        // 添加日志
        if(BaseApplication.instance.isDebugMode()) {
            LoggingInterceptor interceptor = new LoggingInterceptor();
            builder.a(interceptor);
            builder.build();
        }
        client = builder.build();
        Platform platform = Platform.PLATFORM;
        List converterFactories = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();
        // 设置Base Url
        String baseUrl = BaseApplication.instance.getAppName();
        Utils.checkNotNull(baseUrl, "baseUrl == null");
        HttpUrl httpUrl = HttpUrl.b(baseUrl);
        Utils.checkNotNull(httpUrl, "baseUrl == null");
        List<String> pathSegments = httpUrl.g;
        // Relative endpoint paths are resolved against the base URL, so it must end in a slash.
        // For example, /api/ has segments ["api", ""] and is accepted; /api has ["api"] and is
        // rejected.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        // 添加OKHttpClient
        OkHttpClient callFactory = this.client;
        Utils.checkNotNull(callFactory, "client == null");
        Utils.checkNotNull(callFactory, "factory == null");
        // 添加json解析器
        f.n.b.p parser = new f.n.b.p();
        n.b.a.a_2 converterFactory = new n.b.a.a_2(parser);
        Utils.checkNotNull(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        // 添加java转rxjava处理器
        RxCallAdapterFactory callAdapterFactory = new RxCallAdapterFactory(null, false);
        Utils.checkNotNull(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        Executor callbackExecutor = platform.defaultCallbackExecutor();
        // The Rx adapter goes ahead of the platform defaults, so it is offered every service
        // return type first.
        List adapterFactories = new ArrayList<>(callAdapterFactories);
        adapterFactories.addAll(platform.defaultCallAdapterFactories(callbackExecutor));
        // Capacity covers BuiltInConverters, the app's converters and the platform's own count;
        // with one JSON converter that is 2 plus the platform count.
        int converterCount = converterFactories.size() + 1;
        int capacity = platform.c() + converterCount;
        List allConverterFactories = new ArrayList<>(capacity);
        // Order matters: built-ins first, then JSON, then platform defaults. Retrofit uses the
        // first factory that accepts a type.
        allConverterFactories.add(new BuiltInConverters());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.defaultConverterFactories());
        List converters = Collections.unmodifiableList(allConverterFactories);
        List adapters = Collections.unmodifiableList(adapterFactories);
        // 生成retrofit对象
        retrofit = new Retrofit(callFactory, httpUrl, converters, adapters, callbackExecutor, false);
    }

    /**
     * Double-checked locking; the volatile field publishes the fully built client to other
     * threads.
     */
    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    /**
     * Each interface class gets one proxy, created on first request and reused afterwards.
     */
    public <T> T getService(Class<T> classzz) {
        Object service = serviceCache.get(classzz);
        if (service == null) {
            service = retrofit.create(classzz);
            serviceCache.put(classzz, service);
        }
        return (T) service;
    }
}
