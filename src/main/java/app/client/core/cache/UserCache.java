/*
 * Process-wide map from user id to user item, guarded by a lock. Lookups fill it and the
 * conversation listing reads it; saving a second user under the same id replaces the first.
 */
package app.client.core.cache;

import com.welviren.dating.model.MapDialogUserBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The users met in conversations, kept by id for the life of the process.
 */
public class UserCache {
    public static volatile UserCache instance;
    public final Map<String, MapDialogUserBean.MapDialogUserBeanItem> users = new HashMap<>();

    public static UserCache getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the locked second check stops two threads from each creating one.
        if (instance == null) {
            synchronized (UserCache.class) {
                if (instance == null) {
                    instance = new UserCache();
                }
            }
        }
        return instance;
    }

    public synchronized void saveDatas(MapDialogUserBean.MapDialogUserBeanItem user) {
        if (user != null && user.id != null) {
            users.put(user.id, user);
        }
    }

    public synchronized MapDialogUserBean.MapDialogUserBeanItem getUser(String id) {
        return users.get(id);
    }
}
