// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit, not served on Maven Central): only the members this app calls.
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM client. This stand-in keeps every user's conversations and messages in memory, in this
 * process, in place of RongCloud's servers: a message sent by one user is stored in the sender's
 * conversation and delivered into the recipients' conversations (the target user of a private
 * chat; for a group, every user who has sent into or read that group). The connected user's
 * receive listeners hear every message that enters that user's conversations, sent or received.
 * Results are delivered on the main thread, as by the real SDK.
 */
public class RongIMClient {
    private static final RongIMClient sInstance = new RongIMClient();

    private static final Object sLock = new Object();
    /** user id -> that user's conversations and messages */
    private static final Map<String, UserStore> sStores = new HashMap<>();
    /** group id -> users that take part in it */
    private static final Map<String, Set<String>> sGroupMembers = new HashMap<>();
    private static int sNextMessageId = 1;

    private static OnReceiveMessageListener sReceiveMessageListener;
    private static final List<OnReceiveMessageListener> sReceiveMessageListeners =
            new CopyOnWriteArrayList<>();
    private static Context sContext;

    private volatile String mCurrentUserId;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return sInstance;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Connects as the user the token stands for: the part of the token before its first '@', or
     * the whole token. A null or empty token is refused with onTokenIncorrect.
     */
    public static RongIMClient connect(String token, final ConnectCallback callback) {
        if (token == null || token.trim().isEmpty()) {
            post(() -> {
                if (callback != null) {
                    callback.onTokenIncorrect();
                }
            });
            return sInstance;
        }
        int at = token.indexOf('@');
        final String userId = at > 0 ? token.substring(0, at) : token;
        sInstance.mCurrentUserId = userId;
        synchronized (sLock) {
            storeOf(userId);
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess(userId);
            }
        });
        return sInstance;
    }

    /** The single listener the app sets for messages of the connected user. */
    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sReceiveMessageListener = listener;
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        if (listener != null) {
            sReceiveMessageListeners.add(listener);
        }
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sReceiveMessageListeners.remove(listener);
    }

    public String getCurrentUserId() {
        return mCurrentUserId;
    }

    public void disconnect() {
        mCurrentUserId = null;
    }

    public void logout() {
        mCurrentUserId = null;
    }

    /** The connected user's conversations, pinned ones first, then the most recent first. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback) {
        String me = mCurrentUserId;
        List<Conversation> list = new ArrayList<>();
        if (me != null) {
            synchronized (sLock) {
                for (Conversation c : storeOf(me).conversations.values()) {
                    list.add(copyOf(c));
                }
            }
        }
        Collections.sort(list, (a, b) -> {
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            return Long.compare(lastTime(b), lastTime(a));
        });
        deliver(callback, list);
    }

    public void getConversation(Conversation.ConversationType type, String targetId,
            ResultCallback<Conversation> callback) {
        Conversation result = null;
        String me = mCurrentUserId;
        if (me != null) {
            synchronized (sLock) {
                Conversation c = storeOf(me).conversations.get(key(type, targetId));
                result = c == null ? null : copyOf(c);
            }
        }
        deliver(callback, result);
    }

    /** Removes the conversation from the list; its messages are kept. */
    public void removeConversation(Conversation.ConversationType type, String targetId,
            ResultCallback<Boolean> callback) {
        boolean removed = false;
        String me = mCurrentUserId;
        if (me != null) {
            synchronized (sLock) {
                removed = storeOf(me).conversations.remove(key(type, targetId)) != null;
            }
        }
        deliver(callback, removed);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId,
            boolean isTop, ResultCallback<Boolean> callback) {
        String me = mCurrentUserId;
        if (me == null) {
            fail(callback, ErrorCode.IPC_DISCONNECT);
            return;
        }
        synchronized (sLock) {
            conversationOf(storeOf(me), type, targetId).setTop(isTop);
        }
        deliver(callback, true);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type,
            String targetId, Conversation.ConversationNotificationStatus status,
            ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        String me = mCurrentUserId;
        if (me == null) {
            fail(callback, ErrorCode.IPC_DISCONNECT);
            return;
        }
        synchronized (sLock) {
            UserStore store = storeOf(me);
            store.notificationStatus.put(key(type, targetId), status);
            Conversation c = store.conversations.get(key(type, targetId));
            if (c != null) {
                c.setNotificationStatus(status);
            }
        }
        deliver(callback, status);
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int total = 0;
        String me = mCurrentUserId;
        if (me != null) {
            synchronized (sLock) {
                for (Conversation c : storeOf(me).conversations.values()) {
                    total += c.getUnreadMessageCount();
                }
            }
        }
        deliver(callback, total);
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId,
            ResultCallback<Integer> callback) {
        int count = 0;
        String me = mCurrentUserId;
        if (me != null) {
            synchronized (sLock) {
                Conversation c = storeOf(me).conversations.get(key(type, targetId));
                count = c == null ? 0 : c.getUnreadMessageCount();
            }
        }
        deliver(callback, count);
    }

    /** Marks the conversation's messages read and sets its unread count to 0. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
            ResultCallback<Boolean> callback) {
        String me = mCurrentUserId;
        if (me != null) {
            synchronized (sLock) {
                UserStore store = storeOf(me);
                Conversation c = store.conversations.get(key(type, targetId));
                if (c != null) {
                    c.setUnreadMessageCount(0);
                }
                List<Message> messages = store.messages.get(key(type, targetId));
                if (messages != null) {
                    for (Message m : messages) {
                        m.getReceivedStatus().setRead();
                    }
                }
            }
        }
        deliver(callback, true);
    }

    /** The newest count messages of the conversation, newest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
            ResultCallback<List<Message>> callback) {
        getHistoryMessages(type, targetId, -1, count, callback);
    }

    /**
     * Up to count messages older than the message oldestMessageId (-1: from the newest), newest
     * first. Reading a group's messages counts the reader in the group, so later messages sent to
     * the group reach that user.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId,
            int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        String me = mCurrentUserId;
        if (me != null) {
            synchronized (sLock) {
                if (isGroupLike(type)) {
                    membersOf(targetId).add(me);
                }
                List<Message> messages = storeOf(me).messages.get(key(type, targetId));
                if (messages != null) {
                    for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
                        Message m = messages.get(i);
                        if (oldestMessageId < 0 || m.getMessageId() < oldestMessageId) {
                            result.add(m);
                        }
                    }
                }
            }
        }
        deliver(callback, result);
    }

    /**
     * Sends the message as the connected user: it is stored in the sender's conversation,
     * delivered to the recipients, and then the callback and the receive listeners are told.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
            final IRongCallback.ISendMessageCallback callback) {
        String me = mCurrentUserId;
        if (me == null || message == null || message.getConversationType() == null
                || message.getTargetId() == null || message.getContent() == null) {
            final ErrorCode error = me == null ? ErrorCode.IPC_DISCONNECT : ErrorCode.PARAMETER_ERROR;
            post(() -> {
                if (callback != null) {
                    callback.onError(message, error);
                }
            });
            return;
        }
        store(me, message);
        post(() -> {
            if (callback != null) {
                callback.onAttached(message);
                callback.onSuccess(message);
            }
        });
        notifyReceived(message);
    }

    /**
     * Sends an image message. There is no file server here, so the local file's uri serves as its
     * remote uri.
     */
    public void sendImageMessage(final Message message, String pushContent, String pushData,
            final SendImageMessageCallback callback) {
        if (message != null && message.getContent() instanceof ImageMessage) {
            ImageMessage image = (ImageMessage) message.getContent();
            if (image.getRemoteUri() == null) {
                Uri local = image.getLocalUri() != null ? image.getLocalUri() : image.getThumUri();
                image.setRemoteUri(local);
                image.setMediaUrl(local);
            }
        }
        sendMessage(message, pushContent, pushData, callback == null ? null
                : new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message m) {
                        callback.onAttached(m);
                    }

                    @Override
                    public void onSuccess(Message m) {
                        callback.onProgress(m, 100);
                        callback.onSuccess(m);
                    }

                    @Override
                    public void onError(Message m, ErrorCode errorCode) {
                        callback.onError(m, errorCode);
                    }
                });
    }

    /** Asks the readers of a sent message to confirm reading it. */
    public void sendReadReceiptRequest(Message message, final OperationCallback callback) {
        post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /**
     * Leaves robot mode in a customer-service conversation. No customer service exists here, so
     * there is no robot to leave.
     */
    public void switchToHumanMode(String targetId) {
    }

    // ---- the in-memory message store ----

    private static final class UserStore {
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
        final Map<String, Conversation.ConversationNotificationStatus> notificationStatus =
                new HashMap<>();
    }

    private static UserStore storeOf(String userId) {
        UserStore store = sStores.get(userId);
        if (store == null) {
            store = new UserStore();
            sStores.put(userId, store);
        }
        return store;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? "" : type.getName()) + "/" + targetId;
    }

    private static Conversation conversationOf(UserStore store, Conversation.ConversationType type,
            String targetId) {
        String key = key(type, targetId);
        Conversation c = store.conversations.get(key);
        if (c == null) {
            c = new Conversation();
            c.setConversationType(type);
            c.setTargetId(targetId);
            Conversation.ConversationNotificationStatus status = store.notificationStatus.get(key);
            if (status != null) {
                c.setNotificationStatus(status);
            }
            store.conversations.put(key, c);
        }
        return c;
    }

    private static boolean isGroupLike(Conversation.ConversationType type) {
        return type == Conversation.ConversationType.GROUP
                || type == Conversation.ConversationType.DISCUSSION
                || type == Conversation.ConversationType.CHATROOM;
    }

    /** Stores message as sent by sender and delivers a copy to each recipient. */
    private static void store(String sender, Message message) {
        long now = System.currentTimeMillis();
        synchronized (sLock) {
            String uid = "msg-" + sNextMessageId;
            message.setMessageId(sNextMessageId++);
            message.setUId(uid);
            message.setSenderUserId(sender);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentStatus(Message.SentStatus.SENT);
            message.setSentTime(now);
            add(storeOf(sender), message);

            Set<String> recipients = new HashSet<>();
            Conversation.ConversationType type = message.getConversationType();
            if (isGroupLike(type)) {
                Set<String> members = membersOf(message.getTargetId());
                members.add(sender);
                recipients.addAll(members);
            } else {
                recipients.add(message.getTargetId());
            }
            recipients.remove(sender);
            for (String recipient : recipients) {
                Message copy = new Message();
                copy.setConversationType(type);
                copy.setTargetId(isGroupLike(type) ? message.getTargetId() : sender);
                copy.setMessageId(sNextMessageId++);
                copy.setUId(uid);
                copy.setSenderUserId(sender);
                copy.setMessageDirection(Message.MessageDirection.RECEIVE);
                copy.setSentStatus(Message.SentStatus.SENT);
                copy.setSentTime(now);
                copy.setReceivedTime(now);
                copy.setContent(message.getContent());
                copy.setExtra(message.getExtra());
                copy.setObjectName(message.getObjectName());
                copy.setReadReceiptInfo(message.getReadReceiptInfo());
                add(storeOf(recipient), copy);
            }
        }
    }

    private static Set<String> membersOf(String groupId) {
        Set<String> members = sGroupMembers.get(groupId);
        if (members == null) {
            members = new HashSet<>();
            sGroupMembers.put(groupId, members);
        }
        return members;
    }

    private static void add(UserStore store, Message message) {
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> messages = store.messages.get(key);
        if (messages == null) {
            messages = new ArrayList<>();
            store.messages.put(key, messages);
        }
        messages.add(message);
        Conversation c = conversationOf(store, message.getConversationType(), message.getTargetId());
        MessageContent content = message.getContent();
        c.setLatestMessage(content);
        c.setLatestMessageId(message.getMessageId());
        c.setObjectName(message.getObjectName());
        c.setSenderUserId(message.getSenderUserId());
        c.setSentStatus(message.getSentStatus());
        c.setReceivedStatus(message.getReceivedStatus());
        c.setSentTime(message.getSentTime());
        c.setReceivedTime(message.getReceivedTime() != 0 ? message.getReceivedTime() : message.getSentTime());
        if (content != null && content.getUserInfo() != null) {
            c.setSenderUserName(content.getUserInfo().getName());
        }
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
    }

    private static void notifyReceived(final Message message) {
        post(() -> {
            OnReceiveMessageListener listener = sReceiveMessageListener;
            if (listener != null) {
                listener.onReceived(message, 0);
            }
            for (OnReceiveMessageListener l : sReceiveMessageListeners) {
                l.onReceived(message, 0);
            }
        });
    }

    private static long lastTime(Conversation c) {
        return Math.max(c.getSentTime(), c.getReceivedTime());
    }

    private static Conversation copyOf(Conversation c) {
        Conversation copy = new Conversation();
        copy.setConversationType(c.getConversationType());
        copy.setTargetId(c.getTargetId());
        copy.setConversationTitle(c.getConversationTitle());
        copy.setPortraitUrl(c.getPortraitUrl());
        copy.setUnreadMessageCount(c.getUnreadMessageCount());
        copy.setTop(c.isTop());
        copy.setReceivedStatus(c.getReceivedStatus());
        copy.setSentStatus(c.getSentStatus());
        copy.setReceivedTime(c.getReceivedTime());
        copy.setSentTime(c.getSentTime());
        copy.setObjectName(c.getObjectName());
        copy.setSenderUserId(c.getSenderUserId());
        copy.setSenderUserName(c.getSenderUserName());
        copy.setLatestMessageId(c.getLatestMessageId());
        copy.setLatestMessage(c.getLatestMessage());
        copy.setDraft(c.getDraft());
        copy.setNotificationStatus(c.getNotificationStatus());
        copy.setMentionedCount(c.getMentionedCount());
        return copy;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static <T> void deliver(final ResultCallback<T> callback, final T result) {
        if (callback != null) {
            post(() -> callback.onSuccess(result));
        }
    }

    private static void fail(final ResultCallback<?> callback, final ErrorCode error) {
        if (callback != null) {
            post(() -> callback.onError(error));
        }
    }

    // ---- callbacks ----

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        /** The token is not valid; connecting again with it will not help. */
        public abstract void onTokenIncorrect();
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more messages are on the way in this batch. */
        boolean onReceived(Message message, int left);
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        IPC_DISCONNECT(-2, "IPC is not connected"),
        PARAMETER_ERROR(33003, "the parameter is error.");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }
}
