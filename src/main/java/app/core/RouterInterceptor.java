/*
 * ARouter interceptor at priority 1 that logs when it is set up and on each navigation, then lets
 * every route through unchanged.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import app.binding.BaseApplication;

/**
 * ARouter路由器拦截器
 */
@Interceptor(priority = 1)
public class RouterInterceptor implements IInterceptor {
    private static final String LOG_TAG = "Android_Frame_Version";

    /**
     * Runs once, when ARouter sets up its interceptors.
     */
    @Override
    public void init(Context context) {
        BaseApplication.instance.isDebugMode();
        Log.i(LOG_TAG, "ARouterIInterceptor->init");
    }

    /**
     * Navigation waits until onContinue or onInterrupt is called. Here it always continues with
     * the same postcard.
     */
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        BaseApplication.instance.isDebugMode();
        Log.i(LOG_TAG, "ARouterIInterceptor->process");
        //此处决策为是否拦截此次访问
        callback.onContinue(postcard);
    }
}
