/*
 * Callback for an auth lookup: either an auth record arrives or a failure message does.
 */
package app.callback;

import com.welviren.dating.model.AuthResult;

public interface AuthStatusListener {
    void onAuthStatus(AuthResult.Auth auth);
    void onAuthFailed(String message);
}
