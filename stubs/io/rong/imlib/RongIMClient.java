// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.FileMessage;
import io.rong.message.GIFMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The IM client. RongCloud's server is stood in for by the backend stand-in (its rong/ paths,
 * whose address the system property rong.server gives, else dating.server's plus "rong/"):
 * connect checks the IM token there, a sent message is posted there (an image's picture is
 * uploaded there first) and delivered to its recipients, and while connected the client long-polls there for the messages sent to its user.
 * This device keeps each user's conversations and messages in memory, as the SDK keeps them in
 * its database: unread counts, top, notification status and removal are local. The app's receive
 * listener hears received messages; the kit's listeners (addOnReceiveMessageListener) also hear
 * the user's own sent ones. Results are delivered on the main thread, as by the real SDK.
 */
public class RongIMClient {
    private static final RongIMClient sInstance = new RongIMClient();

    private static final Object sLock = new Object();
    /** user id -> that user's conversations and messages on this device */
    private static final Map<String, UserStore> sStores = new HashMap<>();
    /** the message kinds the server passes on, by their object names */
    private static final Map<String, Class<? extends MessageContent>> sTypes = new HashMap<>();
    private static final Gson sGson = new GsonBuilder()
            .registerTypeHierarchyAdapter(Uri.class, new UriAdapter().nullSafe()).create();
    private static final ExecutorService sNetwork = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "rong-network");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Ids restart at 1 in each process because nothing is stored, whereas the SDK's message ids
     * come from its database and last across restarts.
     */
    private static int sNextMessageId = 1;

    static {
        sTypes.put("RC:TxtMsg", TextMessage.class);
        sTypes.put("RC:ImgMsg", ImageMessage.class);
        sTypes.put("RC:VcMsg", VoiceMessage.class);
        sTypes.put("RC:GIFMsg", GIFMessage.class);
        sTypes.put("RC:FileMsg", FileMessage.class);
        sTypes.put("RC:LBSMsg", LocationMessage.class);
        sTypes.put("RC:ImgTextMsg", RichContentMessage.class);
        sTypes.put("RC:ContactNtf", ContactNotificationMessage.class);
        sTypes.put("RC:GrpNtf", GroupNotificationMessage.class);
        sTypes.put("RC:CmdMsg", CommandMessage.class);
        sTypes.put("RC:CmdNtf", CommandNotificationMessage.class);
    }

    private static OnReceiveMessageListener sReceiveMessageListener;
    private static final List<OnReceiveMessageListener> sReceiveMessageListeners =
            new CopyOnWriteArrayList<>();
    private static Context sContext;

    private volatile String mCurrentUserId;
    private volatile String mToken;
    /** counts connects and disconnects; a poll loop runs while its connection is the last one */
    private volatile int mConnection;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return sInstance;
    }

    /** Another application object than before means another process: it starts disconnected. */
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sContext != null && sContext != app) {
            sInstance.disconnect();
        }
        sContext = app;
    }

    /**
     * Connects as the user the server knows the token for, then receives that user's messages
     * until disconnect. An empty or unknown token is refused with onTokenIncorrect.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        final int connection;
        synchronized (sLock) {
            connection = ++sInstance.mConnection;
        }
        if (token == null || token.trim().isEmpty()) {
            post(connection, () -> {
                if (callback != null) {
                    callback.onTokenIncorrect();
                }
            });
            return sInstance;
        }
        sNetwork.execute(() -> {
            JsonObject reply;
            try {
                reply = call("connect", token, new JsonObject(), 10_000);
            } catch (IOException e) {
                post(connection, () -> {
                    if (callback != null) {
                        callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                    }
                });
                return;
            }
            if (!reply.get("success").getAsBoolean()) {
                post(connection, () -> {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                });
                return;
            }
            final String userId = reply.getAsJsonObject("datas").get("userId").getAsString();
            synchronized (sLock) {
                if (connection != sInstance.mConnection) {
                    return;
                }
                sInstance.mCurrentUserId = userId;
                sInstance.mToken = token;
                storeOf(userId);
            }
            Thread poller = new Thread(() -> sInstance.receive(connection, token, userId), "rong-receive");
            poller.setDaemon(true);
            poller.start();
            post(connection, () -> {
                if (callback != null) {
                    callback.onSuccess(userId);
                }
            });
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

    /** Stops receiving; the conversations stay on this device. */
    public void disconnect() {
        synchronized (sLock) {
            mConnection++;
            mCurrentUserId = null;
            mToken = null;
        }
    }

    public void logout() {
        // Here logout is the same as disconnect; in the SDK, logout also stops the push
        // notifications that disconnect keeps.
        disconnect();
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
            int byTime = Long.compare(lastTime(b), lastTime(a));
            return byTime != 0 ? byTime : Integer.compare(b.getLatestMessageId(), a.getLatestMessageId());
        });
        deliver(callback, list);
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
        List<Message> result = new ArrayList<>();
        String me = mCurrentUserId;
        if (me != null) {
            synchronized (sLock) {
                List<Message> messages = storeOf(me).messages.get(key(type, targetId));
                if (messages != null) {
                    for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
                        result.add(messages.get(i));
                    }
                }
            }
        }
        deliver(callback, result);
    }

    /**
     * Sends the message as the connected user: it is stored on this device (onAttached), posted
     * to the server, which delivers it to the recipients (onSuccess), and the kit's listeners are
     * told. A group the user is not in refuses it with NOT_IN_GROUP.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
            final IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored here; the SDK uses them for the push notification
        // that an offline recipient gets.
        final String me = mCurrentUserId;
        final String token = mToken;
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
        final JsonObject body = new JsonObject();
        body.addProperty("conversationType", message.getConversationType().getValue());
        body.addProperty("targetId", message.getTargetId());
        body.addProperty("objectName", objectNameOf(message.getContent()));
        body.add("content", sGson.toJsonTree(message.getContent()));
        if (message.getContent() instanceof ImageMessage) {
            // The recipients have none of the sender's files: they load the uploaded one.
            for (String local : new String[]{"thumUri", "localUri", "localPath"}) {
                body.getAsJsonObject("content").remove(local);
            }
        }
        synchronized (sLock) {
            message.setMessageId(sNextMessageId++);
            message.setObjectName(objectNameOf(message.getContent()));
            message.setSenderUserId(me);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentStatus(Message.SentStatus.SENDING);
            message.setSentTime(System.currentTimeMillis());
            add(storeOf(me), message);
        }
        post(() -> {
            if (callback != null) {
                callback.onAttached(message);
            }
        });
        sNetwork.execute(() -> {
            ErrorCode error = null;
            try {
                JsonObject reply = call("send", token, body, 10_000);
                if (reply.get("success").getAsBoolean()) {
                    JsonObject sent = reply.getAsJsonObject("datas");
                    message.setSentTime(sent.get("sentTime").getAsLong());
                } else {
                    error = reply.get("code").getAsInt() == ErrorCode.NOT_IN_GROUP.getValue()
                            ? ErrorCode.NOT_IN_GROUP : ErrorCode.UNKNOWN;
                }
            } catch (IOException e) {
                error = ErrorCode.RC_NET_UNAVAILABLE;
            }
            final ErrorCode result = error;
            synchronized (sLock) {
                message.setSentStatus(result == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
                Conversation c = storeOf(me).conversations.get(key(message.getConversationType(), message.getTargetId()));
                if (c != null && c.getLatestMessageId() == message.getMessageId()) {
                    c.setSentStatus(message.getSentStatus());
                    c.setSentTime(message.getSentTime());
                }
            }
            post(() -> {
                if (result != null) {
                    if (callback != null) {
                        callback.onError(message, result);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(message);
                }
                for (OnReceiveMessageListener l : sReceiveMessageListeners) {
                    l.onReceived(message, 0);
                }
            });
        });
    }

    /**
     * Sends an image message: the picture (the local file, else the thumbnail) is first uploaded
     * to the server's media store, whose URL becomes its remote uri, the one its recipients load.
     */
    public void sendImageMessage(final Message message, final String pushContent, final String pushData,
            final SendImageMessageCallback callback) {
        final ImageMessage image = message != null && message.getContent() instanceof ImageMessage
                ? (ImageMessage) message.getContent() : null;
        if (image == null || image.getRemoteUri() != null) {
            sendImage(message, pushContent, pushData, callback);
            return;
        }
        final String token = mToken;
        sNetwork.execute(() -> {
            Uri local = image.getLocalUri() != null ? image.getLocalUri() : image.getThumUri();
            try {
                JsonObject file = new JsonObject();
                file.addProperty("name", local.getLastPathSegment());
                file.addProperty("data", Base64.getEncoder().encodeToString(
                        Files.readAllBytes(new File(local.getPath()).toPath())));
                JsonObject reply = call("upload", token, file, 30_000);
                if (!reply.get("success").getAsBoolean()) {
                    throw new IOException(reply.get("msg").getAsString());
                }
                Uri remote = Uri.parse(reply.getAsJsonObject("datas").get("url").getAsString());
                image.setRemoteUri(remote);
                image.setMediaUrl(remote);
            } catch (IOException | RuntimeException e) {
                post(() -> {
                    if (callback != null) {
                        callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
                    }
                });
                return;
            }
            post(() -> sendImage(message, pushContent, pushData, callback));
        });
    }

    private void sendImage(final Message message, String pushContent, String pushData,
            final SendImageMessageCallback callback) {
        sendMessage(message, pushContent, pushData, callback == null ? null
                : new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message m) {
                        callback.onAttached(m);
                    }

                    @Override
                    public void onSuccess(Message m) {
                        // Progress is reported only once, as 100 after the send succeeds, whereas
                        // the SDK reports it step by step while the picture uploads.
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
        // Only reports success on the main thread; nothing is sent and no receipt ever comes back,
        // whereas the SDK sends the request into the conversation.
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

    // ---- the server ----

    /** Posts {token, ...body} to the server's rong/ path; returns its reply {code, success, msg, datas}. */
    private static JsonObject call(String path, String token, JsonObject body, int readTimeout) throws IOException {
        String base = System.getProperty("rong.server",
                System.getProperty("dating.server", "http://localhost:8080/") + "rong/");
        body.addProperty("token", token);
        HttpURLConnection http = (HttpURLConnection) new URL(base + path).openConnection();
        http.setConnectTimeout(10_000);
        http.setReadTimeout(readTimeout);
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            http.disconnect();
        }
    }

    /** While the connection lasts: asks the server for the user's messages after the last one received. */
    private void receive(int connection, String token, String userId) {
        while (connection == mConnection) {
            JsonObject body = new JsonObject();
            synchronized (sLock) {
                body.addProperty("after", storeOf(userId).lastSeq);
            }
            body.addProperty("wait", 20_000);
            JsonObject reply = null;
            try {
                reply = call("poll", token, body, 30_000);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (reply == null || !reply.get("success").getAsBoolean()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            final List<Message> received = new ArrayList<>();
            synchronized (sLock) {
                if (connection != mConnection) {
                    return;
                }
                UserStore store = storeOf(userId);
                for (JsonElement element : reply.getAsJsonArray("datas")) {
                    JsonObject m = element.getAsJsonObject();
                    long seq = m.get("seq").getAsLong();
                    Class<? extends MessageContent> type = sTypes.get(m.get("objectName").getAsString());
                    if (seq <= store.lastSeq || type == null) {
                        store.lastSeq = Math.max(seq, store.lastSeq);
                        continue;
                    }
                    store.lastSeq = seq;
                    Message message = new Message();
                    message.setMessageId(sNextMessageId++);
                    message.setConversationType(Conversation.ConversationType.setValue(m.get("conversationType").getAsInt()));
                    message.setTargetId(m.get("targetId").getAsString());
                    message.setSenderUserId(m.get("senderUserId").getAsString());
                    message.setObjectName(m.get("objectName").getAsString());
                    message.setContent(sGson.fromJson(m.get("content"), type));
                    message.setMessageDirection(Message.MessageDirection.RECEIVE);
                    message.setSentStatus(Message.SentStatus.SENT);
                    message.setSentTime(m.get("sentTime").getAsLong());
                    message.setReceivedTime(System.currentTimeMillis());
                    add(store, message);
                    received.add(message);
                }
            }
            for (int i = 0; i < received.size(); i++) {
                final Message message = received.get(i);
                final int left = received.size() - 1 - i;
                post(connection, () -> {
                    OnReceiveMessageListener listener = sReceiveMessageListener;
                    if (listener != null) {
                        listener.onReceived(message, left);
                    }
                    for (OnReceiveMessageListener l : sReceiveMessageListeners) {
                        l.onReceived(message, left);
                    }
                });
            }
        }
    }

    private static String objectNameOf(MessageContent content) {
        for (Map.Entry<String, Class<? extends MessageContent>> entry : sTypes.entrySet()) {
            if (entry.getValue() == content.getClass()) {
                return entry.getKey();
            }
        }
        return content.getClass().getName();
    }

    /** Uris travel as their text. */
    private static final class UriAdapter extends TypeAdapter<Uri> {
        @Override
        public void write(JsonWriter out, Uri uri) throws IOException {
            out.value(uri.toString());
        }

        @Override
        public Uri read(JsonReader in) throws IOException {
            return Uri.parse(in.nextString());
        }
    }

    // ---- the store on this device ----

    private static final class UserStore {
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
        final Map<String, Conversation.ConversationNotificationStatus> notificationStatus =
                new HashMap<>();
        /** the server's number of the last message received */
        long lastSeq;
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

    /** Runs it on the main thread if the connection is still the last one by then. */
    private static void post(final int connection, final Runnable runnable) {
        post(() -> {
            if (connection == sInstance.mConnection) {
                runnable.run();
            }
        });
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
        NOT_IN_GROUP(22406, "not in group"),
        RC_NET_UNAVAILABLE(30002, "network is unavailable"),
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
