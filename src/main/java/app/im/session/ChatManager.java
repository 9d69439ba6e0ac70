/*
 * Singleton around RongIM: the constructor initialises it, answers its user lookups from two
 * concurrent caches (userInfos for users, shops and societies, groupInfos for groups) and sends
 * every incoming message through the cache, the unread refresh and then receiveListeners.
 * connectIm starts a connection, onImConnected seeds the cache with the logged-in user, and
 * loadFriends and saveGroupInfo fill it from the server. Conversation changes end in
 * refreshAfterChange, which recomputes newMessageFlag, and disconnect empties it all for the next
 * login.
 */
package app.im.session;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.R;
import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.FriendBean;
import com.welviren.dating.model.GroupInfoResult;
import com.welviren.dating.model.UserBaseInfoResult;
import com.welviren.dating.utils.GroupListHandler;

import app.binding.BaseApplication;
import app.binding.rx.DisposableHolder;
import app.core.UserSession;
import app.network.NetworkClient;
import app.network.api.FriendGroupService;

import app.common.util.CommonUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's IM session on top of RongIM: connection, the user and group cache that RongIM's user
 * info provider reads, starting chats, sending messages, the unread flag and the gender colours.
 */
public class ChatManager {

    public static volatile ChatManager instance;

    /** true while any conversation holds unread messages. */
    public final MutableLiveData<Boolean> newMessageFlag = new MutableLiveData<>(false);
    /** Told of every message the IM connection hears, after the cache and flag are updated. */
    public final List<RongIMClient.OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();
    /** id -> user, shop or society as the screens and the chat show it. */
    public final Map<String, UserBaseInfoResult.UserBaseInfo> userInfos = new ConcurrentHashMap<>();
    /** group id -> group details. */
    public final Map<String, GroupInfoResult.GroupInfoBean> groupInfos = new ConcurrentHashMap<>();

    /** Refreshes the unread flag once a conversation was changed. */
    public final RongIMClient.ResultCallback<Boolean> refreshAfterChange = new RongIMClient.ResultCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean result) {
            refreshUnreadFlag();
        }

        // Errors are ignored, so after a failed change the flag keeps its old value until the next
        // refresh.
        @Override
        public void onError(RongIMClient.ErrorCode e) {
        }
    };

    public static ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager();
                }
            }
        }
        return instance;
    }

    public ChatManager() {
        RongIM.init(BaseApplication.instance);
        // Answers RongIM's user lookups from the caches, so a group id yields its name and cover
        // and unknown ids get null; the true argument lets RongIM cache what is returned.
        RongIM.setUserInfoProvider(userId -> {
            UserBaseInfoResult.UserBaseInfo info = getUserInfo(userId);
            return info == null ? null : toUserInfo(info);
        }, true);
        // The sender is cached before the listeners run, so they can find it in userInfos; the
        // unread refresh is only requested here and may finish after them.
        RongIM.setOnReceiveMessageListener((message, left) -> {
            cacheSender(message);
            refreshUnreadFlag();
            for (RongIMClient.OnReceiveMessageListener listener : receiveListeners) {
                listener.onReceived(message, left);
            }
            return false;
        });
    }

    /** Connects to IM with the login's token (companionGeneration); an empty token connects nothing. */
    public void connectIm(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        RongIM.connect(token, new ImConnectCallback(this));
    }

    /** After a connect: the own user goes into the cache and the unread flag is refreshed. */
    public void onImConnected() {
        // Caching the own user lets RongIM show its name and avatar in chats without a server
        // round trip.
        saveUserInfo(new UserBaseInfoResult.UserBaseInfo(UserSession.getUserId(), UserSession.getAvatar(),
                UserSession.getUsername(), UserSession.getSex()));
        refreshUnreadFlag();
    }

    /** Logs out of IM and forgets the session's cache, pending requests and unread flag. */
    public void disconnect() {
        // Logs out first, then clears DisposableHolder, where loadFriends and
        // saveGroupInfo(String) put their subscriptions, along with the caches those responses
        // fill.
        RongIM.getInstance().logout();
        DisposableHolder.clear();
        userInfos.clear();
        groupInfos.clear();
        // postValue works from any thread; observers see false on a later main-thread pass, not at
        // once.
        newMessageFlag.postValue(false);
    }

    public void addReceiveListener(RongIMClient.OnReceiveMessageListener listener) {
        // The copy-on-write list lets listeners be added during a dispatch; the same listener
        // added twice is called twice.
        receiveListeners.add(listener);
    }

    /**
     * Opens the chat with a cached target: groups, shops (gender 4) and societies (gender 3) as a
     * group chat under their id (returns 2), others as a private chat (returns 1). Returns -2, and
     * opens nothing, when nothing is cached for targetId.
     */
    public int startChat(String targetId) {
        // Also finds ids known only as a cached group, through the name-and-cover entry that
        // getUserInfo builds.
        UserBaseInfoResult.UserBaseInfo info = getUserInfo(targetId);
        if (info == null) {
            return -2;
        }
        // Prefers the top activity; the application context is used when none is tracked.
        Context context = CommonUtils.getTopActivity() != null ? CommonUtils.getTopActivity() : BaseApplication.instance;
        // For example a cached shop (gender 4) absent from groupInfos still opens a group chat and
        // returns 2, while a friend with gender 2 opens a private chat and returns 1.
        if (groupInfos.containsKey(targetId) || info.gender == 3 || info.gender == 4) {
            RongIM.getInstance().startGroupChat(context, targetId, info.getName());
            return 2;
        }
        RongIM.getInstance().startPrivateChat(context, targetId, info.getName());
        return 1;
    }

    /** Sends text as the logged-in user, carrying the user's name and avatar. */
    public void sendTextMessage(Conversation.ConversationType type, String targetId, String text) {
        TextMessage content = TextMessage.obtain(text);
        // Attaching the sender lets receivers cache it from the message through cacheSender, with
        // no lookup.
        content.setUserInfo(currentUserInfo());
        // The nulls leave out push content, push data and the send callback, so a failed send is
        // not reported here.
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, content), null, null, null);
    }

    /** Sends an image (thumbnail and original file) as the logged-in user. */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, Uri thumbUri, Uri localUri) {
        ImageMessage content = ImageMessage.obtain(thumbUri, localUri);
        content.setUserInfo(currentUserInfo());
        RongIM.getInstance().sendImageMessage(Message.obtain(targetId, type, content), null, null, null);
    }

    /** Marks the conversation read, then refreshes the unread flag. */
    public void clearUnread(Conversation.ConversationType type, String targetId) {
        // The flag is recomputed only if RongIM reports success.
        RongIM.getInstance().clearMessagesUnreadStatus(type, targetId, refreshAfterChange);
    }

    /**
     * Removes the conversation, then refreshes the unread flag. The conversation goes the same way
     * for every friendType.
     */
    public void removeConversation(Conversation.ConversationType type, String targetId, int friendType) {
        RongIM.getInstance().removeConversation(type, targetId, refreshAfterChange);
    }

    /** Asks RongIM for the total unread count; ImCountCallback sets newMessageFlag from it. */
    public void refreshUnreadFlag() {
        // Asynchronous: newMessageFlag changes when ImCountCallback answers, not when this
        // returns.
        RongIM.getInstance().getTotalUnreadCount(new ImCountCallback(this));
    }

    /** Loads all friends and the user's groups from the server into the cache. */
    public void loadFriends() {
        String userId = UserSession.getUserId();
        FriendGroupService service = NetworkClient.getInstance().getService(FriendGroupService.class);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The two requests are independent: friends and groups may arrive in either order, and
        // each fills its own part of the cache.
        DisposableHolder.add(service.getAllFriends(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<FriendBean>() {
                    @Override
                    public void onSuccess(FriendBean result) {
                        // A missing datas list is ignored, since saveUserInfos returns on null.
                        saveFriends(result.datas);
                    }
                }));
        DisposableHolder.add(service.getGroupList(userId)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new GroupListHandler(this)));
    }

    /**
     * All these overloads store through saveUserInfo, so friends and shops share one cache and one
     * id space.
     */
    public void saveFriends(List<? extends UserBaseInfoResult.UserBaseInfo> friends) {
        saveUserInfos(friends);
    }

    public void saveFriends(UserBaseInfoResult.UserBaseInfo friend) {
        saveUserInfo(friend);
    }

    public void saveShops(UserBaseInfoResult.UserBaseInfo shop) {
        saveUserInfo(shop);
    }

    public void saveUserInfos(List<? extends UserBaseInfoResult.UserBaseInfo> infos) {
        // A null list stores nothing; null entries inside it are skipped by saveUserInfo.
        if (infos == null) {
            return;
        }
        for (UserBaseInfoResult.UserBaseInfo info : infos) {
            saveUserInfo(info);
        }
    }

    /** Caches the user under its id and hands it to RongIM's user cache. */
    public void saveUserInfo(UserBaseInfoResult.UserBaseInfo info) {
        // Entries without an id are dropped because the cache is keyed by id; a later entry with
        // the same id replaces the earlier one.
        if (info == null || TextUtils.isEmpty(info.id)) {
            return;
        }
        userInfos.put(info.id, info);
        // RongIM's own cache gets the same entry, so chat screens show the new name and avatar.
        RongIM.getInstance().refreshUserInfoCache(toUserInfo(info));
    }

    /** Caches the group and its members; RongIM shows the group by its name and cover. */
    public void saveGroupInfo(GroupInfoResult.GroupInfoBean group) {
        if (group == null || TextUtils.isEmpty(group.id)) {
            return;
        }
        groupInfos.put(group.id, group);
        // Members are cached like friends; a null member list is skipped.
        saveUserInfos(group.lstGroupShip);
        // When the group id is not also a user id, RongIM caches the name-and-cover entry built
        // from the group just stored, with extra 0.
        if (!userInfos.containsKey(group.id)) {
            RongIM.getInstance().refreshUserInfoCache(toUserInfo(getUserInfo(group.id)));
        }
    }

    /** Fetches the group's details afresh from the server and caches them. */
    public void saveGroupInfo(String groupId) {
        // The fetched group replaces any cached copy under its id through saveGroupInfo(bean),
        // which also ignores a null datas.
        DisposableHolder.add(NetworkClient.getInstance().getService(FriendGroupService.class)
                .getGroupInfo(1, groupId)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<GroupInfoResult>() {
                    @Override
                    public void onSuccess(GroupInfoResult result) {
                        saveGroupInfo(result.datas);
                    }
                }));
    }

    public void saveGroupInfos(List<GroupInfoResult.GroupInfoBean> groups) {
        if (groups == null) {
            return;
        }
        for (GroupInfoResult.GroupInfoBean group : groups) {
            saveGroupInfo(group);
        }
    }

    /** Sets the cached display name (the friend's remark) of id to name. */
    public void refreshUserInfo(String id, String name) {
        // The cached object is changed in place, so every holder sees the new name; an unknown id
        // gets a bare entry with only id and name, and a null or empty id is then dropped by
        // saveUserInfo.
        UserBaseInfoResult.UserBaseInfo info = userInfos.get(id);
        if (info == null) {
            info = new UserBaseInfoResult.UserBaseInfo();
            info.id = id;
        }
        info.displayName = name;
        saveUserInfo(info);
    }

    /** The cached user, shop or society of id, else its cached group as name and cover, else null. */
    public UserBaseInfoResult.UserBaseInfo getUserInfo(String id) {
        // ConcurrentHashMap.get throws on a null key, hence the early return.
        if (id == null) {
            return null;
        }
        UserBaseInfoResult.UserBaseInfo info = userInfos.get(id);
        // A user entry wins when an id is in both maps; the group entry is built anew on each
        // call, never stored in userInfos, and has gender 0.
        if (info == null) {
            GroupInfoResult.GroupInfoBean group = groupInfos.get(id);
            if (group != null) {
                info = new UserBaseInfoResult.UserBaseInfo(group.id, group.groupCover, group.groupName, 0);
            }
        }
        return info;
    }

    /** The cached gender of id; 0 when unknown. */
    public int getGender(String id) {
        UserBaseInfoResult.UserBaseInfo info = getUserInfo(id);
        return info == null ? 0 : info.gender;
    }

    /** Colour of a gender: 1 man, 2 women, 3 society, 4 shop; any other value man. */
    public int getTypeColor(int gender) {
        // For example an id with no cached entry gives getGender 0, which falls to default and
        // yields the man colour.
        int res;
        switch (gender) {
            case 2:
                res = R.color.women;
                break;
            case 3:
                res = R.color.society;
                break;
            case 4:
                res = R.color.shop;
                break;
            default:
                res = R.color.man;
                break;
        }
        return ContextCompat.getColor(BaseApplication.instance, res);
    }

    /** Colour of the logged-in user's stored sex. */
    public int getUserColor() {
        return getTypeColor(UserSession.getSex());
    }

    /** Theme colour of the logged-in person: man for sex 1, otherwise women. */
    public int getThemeColor() {
        // Unlike getUserColor, sex 3 or 4 gives the women colour here, not society or shop.
        return ContextCompat.getColor(BaseApplication.instance, UserSession.getSex() == 1 ? R.color.man : R.color.women);
    }

    /** A new check-box button: a circle filled with the user's colour when checked, outlined when not. */
    public Drawable getSelectorDrawable() {
        int size = CommonUtils.dp2px(18.0F);
        GradientDrawable checked = new GradientDrawable();
        checked.setShape(GradientDrawable.OVAL);
        checked.setSize(size, size);
        checked.setColor(getUserColor());
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.OVAL);
        normal.setSize(size, size);
        normal.setStroke(CommonUtils.dp2px(1.0F), ContextCompat.getColor(BaseApplication.instance, R.color.line));
        StateListDrawable selector = new StateListDrawable();
        // StateListDrawable uses the first matching state, so the empty set, which matches
        // everything, must be added last or checked would never show.
        selector.addState(new int[]{android.R.attr.state_checked}, checked);
        selector.addState(new int[]{}, normal);
        return selector;
    }

    /** The logged-in user as messages carry it; extra holds the sex. */
    public UserInfo currentUserInfo() {
        // A null avatar is swapped for an empty string because Uri.parse rejects null.
        String avatar = UserSession.getAvatar();
        UserInfo info = new UserInfo(UserSession.getUserId(), UserSession.getUsername(),
                Uri.parse(avatar == null ? "" : avatar));
        // The sex travels as decimal text that cacheSender parses back, so sex 2 is sent as "2"
        // and read again as 2.
        info.setExtra(String.valueOf(UserSession.getSex()));
        return info;
    }

    /** RongIM's view of a cached entry; extra holds the gender. */
    public UserInfo toUserInfo(UserBaseInfoResult.UserBaseInfo info) {
        String avatar = info.getAvatar();
        UserInfo userInfo = new UserInfo(info.id, info.getName(), Uri.parse(avatar == null ? "" : avatar));
        userInfo.setExtra(String.valueOf(info.gender));
        return userInfo;
    }

    /** A sender not yet cached is cached from the user info the message carries. */
    public void cacheSender(Message message) {
        // A null message, content or carried user info ends in the early return below.
        MessageContent content = message == null ? null : message.getContent();
        UserInfo sender = content == null ? null : content.getUserInfo();
        // Already cached senders are skipped, so a name carried by a message never overwrites a
        // remark or server data.
        if (sender == null || TextUtils.isEmpty(sender.getUserId()) || userInfos.containsKey(sender.getUserId())) {
            return;
        }
        int gender = 0;
        // A null or non-numeric extra throws NumberFormatException and leaves gender 0, which
        // getTypeColor shows as the man colour.
        try {
            gender = Integer.parseInt(sender.getExtra());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Uri portrait = sender.getPortraitUri();
        saveUserInfo(new UserBaseInfoResult.UserBaseInfo(sender.getUserId(),
                portrait == null ? null : portrait.toString(), sender.getName(), gender));
    }
}
