/*
 * Handles the result of a conversation-list request by clearing all Rong push notifications, but
 * only while the app is in the foreground.
 */
package app.im.session;

import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;
import io.rong.push.RongPushClient;

import app.binding.BaseApplication;

import java.util.List;

public class ImClearNotificationCallback extends RongIMClient.ResultCallback {
    /**
     * The listener argument is not stored.
     */
    public ImClearNotificationCallback(ImConnectCallback listener) {
        super();
    }

    @Override
    public void onSuccess(Object result) {
        // The list itself does not affect what happens; only the foreground check decides.
        List uids = (List) result;
        if (!SystemUtils.isInBackground(BaseApplication.instance)) {
            RongPushClient.clearAllPushNotifications(BaseApplication.instance);
        }
    }

    @Override
    public void onError(final RongIMClient.ErrorCode errorCode) {

    }
}
