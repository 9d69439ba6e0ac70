/*
 * Reacts to the result of connecting to Rong IM. On success it requests the conversation list so
 * push notifications get cleared, tells ChatManager the connection is up, and syncs the logged-in
 * user's id with the server. Token and other errors are only logged, except in debug mode.
 */
package app.im.session;

import com.welviren.dating.utils.UserSyncHandler;

import app.api.ImApiService;
import app.binding.BaseApplication;
import app.network.NetworkClient;
import app.binding.rx.DisposableHolder;
import app.common.util.AppUtils;
import app.common.util.ToastUtils;
import app.core.UserSession;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class ImConnectCallback extends RongIMClient.ConnectCallback {

    public final ChatManager chatManager;

    public ImConnectCallback(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onSuccess(String userId) {
        // The conversation-list result only triggers notification clearing in
        // ImClearNotificationCallback.
        RongIM.getInstance().getConversationList(new ImClearNotificationCallback(this));
        ChatManager manager = this.chatManager;
        manager.onImConnected();
        String sessionUserId = UserSession.getUserId();
        // The user sync goes through the io-to-main transformer. It is added to DisposableHolder,
        // and the result goes to UserSyncHandler with the manager.
        DisposableHolder.add(NetworkClient.getInstance().getService(ImApiService.class).syncImUser(AppUtils.hashMapOf("id", sessionUserId))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new UserSyncHandler(manager)));
    }

    @Override
    public void onTokenIncorrect() {
        com.blankj.utilcode.util.LogUtils.d("android-im", "onTokenIncorrect");
        // In debug mode a wrong token shows a toast and then throws from this callback; otherwise
        // it is only logged.
        if (BaseApplication.instance.isDebugMode()) {
            ToastUtils.showToast("容云token 错误");
            throw new NullPointerException("容云token 错误");
        }
    }

    @Override
    public void onError(final RongIMClient.ErrorCode errorCode) {
        // Only the error message is logged; there is no retry or state change.
        com.blankj.utilcode.util.LogUtils.d("android-im", "onError = > " + errorCode.getMessage());
    }
}
