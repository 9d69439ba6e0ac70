/*
 * Abstract Application base that publishes itself in a static field once its base context is
 * attached, and in debug mode sends main-looper message logs to a LogPrinter; subclasses supply
 * the debug flag and app name.
 */
package app.binding;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.log.monitor.LogPrinter;

public abstract class BaseApplication extends Application {

    public static BaseApplication instance;

    /**
     * @return true 显示调试信息输出
     */
    public abstract boolean isDebugMode();

    /**
     * @return 当前应用名称
     */
    public abstract String getAppName();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here rather than in onCreate so code running after context attachment but before
        // onCreate can already reach instance.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (isDebugMode()) {
            Looper.getMainLooper().setMessageLogging(new LogPrinter());
        }
    }

}
