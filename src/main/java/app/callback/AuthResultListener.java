/*
 * Callback that receives an authentication result: a real-name flag, an auth type and the auth
 * record.
 */
package app.callback;

import com.welviren.dating.model.AuthResult;

public interface AuthResultListener {
    void onAuthResult(boolean realname, int authType, AuthResult.Auth auth);
}
