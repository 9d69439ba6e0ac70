/*
 * Static pass-throughs that read the current user id and user name from UserSession on every call
 * and keep no state of their own.
 */
package app.data;

import app.core.UserSession;

/**
 * The logged-in user's stored id and user name.
 */
public class UserUtils {

    public static String getUserId() {
        return UserSession.getUserId();
    }

    public static String getUsername() {
        return UserSession.getUsername();
    }
}
