package app.data;

import app.binding.BaseApplication;
import app.common.util.SpHelper;

/**
 * The logged-in user's stored id and user name.
 */
public class UserUtils {

    public static String getUserId() {
        return SpHelper.getInstance().getString2(BaseApplication.instance, "id");
    }

    public static String getUsername() {
        return SpHelper.getInstance().getString2(BaseApplication.instance, "username");
    }
}
