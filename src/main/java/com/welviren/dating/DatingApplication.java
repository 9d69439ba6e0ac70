/*
 * Reports debug mode from the build's debuggable flag and returns the backend URL from a system
 * property. On creation it prepares the libraries in a fixed order: utilities, then the router
 * cache, then the router itself, then chat. registerRoutes has to run before ARouter.init so that
 * the cache it writes is there when init reads it.
 */
package com.welviren.dating;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

import java.util.HashSet;
import java.util.Set;

import app.binding.BaseApplication;
import app.core.UserSession;
import app.im.session.ChatManager;
import app.ui.chat.plugin.PluginExtensionModule;
import app.ui.chat.provider.ContactNotificationProvider;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

/**
 * The application: the debug flag, the backend address, and the start-up of the libraries the
 * screens use.
 */
public class DatingApplication extends BaseApplication {

    /** System property naming the backend's base URL; it ends in '/'. */
    public static final String SERVER_PROPERTY = "dating.server";

    @Override
    public boolean isDebugMode() {
        // True when the installed package is marked debuggable, as debug builds are.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public String getAppName() {
        // Returns the SERVER_PROPERTY value, or the local default when the property is unset.
        return System.getProperty(SERVER_PROPERTY, "http://localhost:8080/");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        registerRoutes();
        ARouter.init(this);
        setUpIm();
    }

    /**
     * RongCloud IM: the chat screen's plug-ins take the default module's place, friend requests
     * show with their own template, and a saved session connects again.
     */
    public void setUpIm() {
        // Initialised first, before the extension module list is read and changed.
        RongIM.init(this);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            if (module instanceof DefaultExtensionModule) {
                RongExtensionManager.getInstance().unregisterExtensionModule(module);
            }
        }
        RongExtensionManager.getInstance().registerExtensionModule(new PluginExtensionModule());
        RongIM.registerMessageTemplate(new ContactNotificationProvider());
        ChatManager.getInstance().connectIm(UserSession.getCompanionGeneration());
    }

    /**
     * ARouter finds its generated route tables by scanning the installed dex files unless its
     * cache names them for this version; naming them here works with or without dex files.
     */
    public void registerRoutes() {
        PackageInfo info;
        try {
            // The version stored with the table names has to be this package's own, or the cache
            // would not count as current.
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is not expected to fail; if it does, start-up stops
            // with an unchecked exception.
            throw new IllegalStateException(e);
        }
        String prefix = "com.alibaba.android.arouter.routes.ARouter$$";
        Set<String> tables = new HashSet<>();
        tables.add(prefix + "Root$$arouterapi");
        tables.add(prefix + "Providers$$arouterapi");
        tables.add(prefix + "Root$$app");
        tables.add(prefix + "Interceptors$$app");
        tables.add(prefix + "Providers$$app");
        // commit writes synchronously, so the preferences are stored before onCreate goes on to
        // ARouter.init.
        getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", tables)
                .commit();
    }
}
