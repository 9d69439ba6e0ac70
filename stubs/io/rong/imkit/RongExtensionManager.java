// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.imkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the extension modules whose plugins the conversation screen shows. */
public class RongExtensionManager {
    private static final RongExtensionManager sInstance = new RongExtensionManager();
    private final List<IExtensionModule> mModules = new CopyOnWriteArrayList<>();

    private RongExtensionManager() {
        mModules.add(new DefaultExtensionModule());
    }

    public static RongExtensionManager getInstance() {
        return sInstance;
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (module != null && !mModules.contains(module)) {
            mModules.add(module);
        }
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        mModules.remove(module);
    }

    public List<IExtensionModule> getExtensionModules() {
        return mModules;
    }
}
