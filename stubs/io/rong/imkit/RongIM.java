// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Locale;

/**
 * IMKit's entry point: IMLib's calls plus the send listener, user info for the screens, and
 * opening the conversation screen.
 */
public class RongIM {
    private static final RongIM sInstance = new RongIM();
    private volatile OnSendMessageListener mSendMessageListener;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    public static void init(Context context) {
        RongIMClient.init(context);
        RongContext.init(context);
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        if (RongContext.getInstance() != null) {
            RongContext.getInstance().setConversationClickListener(listener);
        }
    }

    /** Where the screens get user names and portraits; cached if isCacheUserInfo. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongContext.setUserInfoProvider(provider, isCacheUserInfo);
    }

    /** Shows the content named by the provider's ProviderTag with that provider. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        RongContext.registerMessageTemplate(provider);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongContext.refreshUserInfoCache(userInfo);
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        mSendMessageListener = listener;
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
            RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId,
            boolean isTop, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type,
            String targetId, Conversation.ConversationNotificationStatus status,
            RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
            RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getTotalUnreadCount(callback);
    }

    /**
     * Sends the message. The send listener may change it first (or return null to drop it), and
     * is told the outcome afterwards: a null error code means sent.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
            final IRongCallback.ISendMessageCallback callback) {
        final Message toSend = beforeSend(message);
        if (toSend == null) {
            return;
        }
        RongIMClient.getInstance().sendMessage(toSend, pushContent, pushData, new SendRelay(callback, null));
    }

    /** Sends an image message, through the send listener like sendMessage. */
    public void sendImageMessage(Message message, String pushContent, String pushData,
            final RongIMClient.SendImageMessageCallback callback) {
        final Message toSend = beforeSend(message);
        if (toSend == null) {
            return;
        }
        RongIMClient.getInstance().sendImageMessage(toSend, pushContent, pushData, new SendRelay(null, callback));
    }

    /**
     * Tells the send listener how a send ended, and passes each step on to the caller's callback:
     * a message's or an image's (with its progress).
     */
    private class SendRelay extends RongIMClient.SendImageMessageCallback
            implements IRongCallback.ISendMessageCallback {
        private final IRongCallback.ISendMessageCallback callback;
        private final RongIMClient.SendImageMessageCallback imageCallback;

        SendRelay(IRongCallback.ISendMessageCallback callback, RongIMClient.SendImageMessageCallback imageCallback) {
            this.callback = callback;
            this.imageCallback = imageCallback;
        }

        @Override
        public void onAttached(Message m) {
            if (callback != null) {
                callback.onAttached(m);
            }
            if (imageCallback != null) {
                imageCallback.onAttached(m);
            }
        }

        @Override
        public void onSuccess(Message m) {
            afterSend(m, null);
            if (callback != null) {
                callback.onSuccess(m);
            }
            if (imageCallback != null) {
                imageCallback.onSuccess(m);
            }
        }

        @Override
        public void onError(Message m, RongIMClient.ErrorCode errorCode) {
            // Every failure reaches the send listener as UNKNOWN in this stub, whatever errorCode
            // says, while the SDK turns the server's error code into the matching
            // SentMessageErrorCode, such as NOT_IN_GROUP or REJECTED_BY_BLACKLIST.
            afterSend(m, SentMessageErrorCode.UNKNOWN);
            if (callback != null) {
                callback.onError(m, errorCode);
            }
            if (imageCallback != null) {
                imageCallback.onError(m, errorCode);
            }
        }

        @Override
        public void onProgress(Message m, int progress) {
            if (imageCallback != null) {
                imageCallback.onProgress(m, progress);
            }
        }
    }

    private Message beforeSend(Message message) {
        OnSendMessageListener listener = mSendMessageListener;
        return listener == null ? message : listener.onSend(message);
    }

    private void afterSend(Message message, SentMessageErrorCode errorCode) {
        OnSendMessageListener listener = mSendMessageListener;
        if (listener != null) {
            listener.onSent(message, errorCode);
        }
    }

    /**
     * Opens the conversation screen: the app's activity that handles
     * rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..&amp;title=..
     */
    public void startConversation(Context context, Conversation.ConversationType conversationType,
            String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(conversationType.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    /** Clicks in the conversation screen; return true when handled. */
    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType,
                UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context,
                Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface OnSendMessageListener {
        /** Called before sending; return the message to send, or null not to send it. */
        Message onSend(Message message);

        /** Called after sending; sentMessageErrorCode is null when it was sent. */
        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public enum SentMessageErrorCode {
        UNKNOWN(-1), NOT_IN_DISCUSSION(21406), NOT_IN_GROUP(22406), NOT_IN_CHATROOM(23406),
        REJECTED_BY_BLACKLIST(405), NOT_FOLLOWED(29106);

        private final int code;

        SentMessageErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }
}
