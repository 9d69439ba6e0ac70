/*
 * Final utility class with a static helper that takes an auth status listener and an auth record.
 */
package app.callback;

import com.welviren.dating.model.AuthResult;

public final class AuthResultUtils {
    public static void dispatchAuthResult(AuthStatusListener listener, AuthResult.Auth auth) {
    }
}
