// Stand-in for the IM side of the app's backend and for RongCloud's server (neither can be had):
// the IM token issued with login, the user sync, the friends and groups the IM session caches,
// and the message relay under rong/ that the RongCloud stand-in (stubs/io/rong) connects to,
// posts to (an image message's picture first to its media store) and long-polls. Messages of any kind pass through publish(), which other endpoints
// may call too (a friend request as a system message, a group notice).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ImApi {
    /** RongCloud's codes: the IM token is unknown; the sender is not in the group. */
    public static final int TOKEN_INCORRECT = 31004;
    public static final int NOT_IN_GROUP = 22406;
    /** RongCloud's code: the sender is muted in the group. */
    public static final int FORBIDDEN_IN_GROUP = 22408;
    /** RongCloud's conversation types as numbered on the wire. */
    public static final int PRIVATE = 1;
    public static final int GROUP = 3;
    public static final int SYSTEM = 6;

    private final DatingServer server;
    /** IM token -> user id, and each user's IM token */
    public final Map<String, String> imTokens = new ConcurrentHashMap<>();
    private final Map<String, String> tokenOfUser = new ConcurrentHashMap<>();
    /** user id -> {id, name, portrait} as the user was last synced to the IM */
    public final Map<String, JsonObject> imUsers = new ConcurrentHashMap<>();
    /** user id -> friend id -> the friendship as that user sees it (friendShipId, displayName, friendLevel, shieldType) */
    public final Map<String, Map<String, JsonObject>> friendships = new ConcurrentHashMap<>();
    /** group id -> {id, groupName, groupNickname, groupCover, groupQrCode, groupOwner, members: {user id: {isGroupOwner, isGag}}} */
    public final Map<String, JsonObject> groups = new ConcurrentHashMap<>();
    /** user id -> the messages delivered to that user, oldest first, each with its seq */
    private final Map<String, List<JsonObject>> inboxes = new HashMap<>();
    private long nextSeq = 1;

    public ImApi(DatingServer server) {
        this.server = server;
        server.route("health-companion/im/syncImUser", false, this::syncImUser);
        server.route("health-companion/friendShip/selectFriendsAll", false, this::selectFriendsAll);
        server.route("health-companion/groupShip/searchGroupList/{id}", false, this::searchGroupList);
        server.route("rong/connect", true, this::connect);
        server.route("rong/send", true, this::send);
        server.route("rong/poll", true, this::poll);
        server.route("rong/upload", true, this::upload);
    }

    /** The user's IM token (the login's companionGeneration), made on first use. */
    public String tokenOf(String userId) {
        return tokenOfUser.computeIfAbsent(userId, id -> {
            String token = UUID.randomUUID().toString();
            imTokens.put(token, id);
            return token;
        });
    }

    /** Makes a and b friends of each other. */
    public void befriend(String a, String b) {
        friendships.computeIfAbsent(a, k -> new ConcurrentHashMap<>()).put(b, friendship(b));
        friendships.computeIfAbsent(b, k -> new ConcurrentHashMap<>()).put(a, friendship(a));
    }

    private JsonObject friendship(String friendId) {
        JsonObject edge = new JsonObject();
        edge.addProperty("friendShipId", DatingServer.newId());
        edge.addProperty("friendId", friendId);
        edge.addProperty("friendLevel", 1);
        edge.addProperty("shieldType", 0);
        return edge;
    }

    /** A new group of the owner and the members; the owner's role is 1. */
    public JsonObject createGroup(String ownerId, String name, Collection<String> memberIds) {
        JsonObject group = new JsonObject();
        String id = DatingServer.newId();
        group.addProperty("id", id);
        group.addProperty("groupName", name);
        group.addProperty("groupNickname", "");
        group.addProperty("groupCover", "");
        group.addProperty("groupQrCode", "##" + id);
        group.addProperty("groupOwner", ownerId);
        JsonObject members = new JsonObject();
        for (String memberId : memberIds) {
            members.add(memberId, role(0));
        }
        members.add(ownerId, role(1));
        group.add("members", members);
        groups.put(id, group);
        return group;
    }

    static JsonObject role(int isGroupOwner) {
        JsonObject role = new JsonObject();
        role.addProperty("isGroupOwner", isGroupOwner);
        role.addProperty("isGag", 0);
        return role;
    }

    /** The user as a friend or group member item: id, names, avatar, gender and grade. */
    public JsonObject member(String userId) {
        JsonObject user = server.users.get(userId);
        JsonObject item = new JsonObject();
        item.addProperty("id", userId);
        if (user != null) {
            for (String key : new String[]{"nickname", "avatar", "gender", "membershipGrade"}) {
                if (user.has(key)) {
                    item.add(key, user.get(key));
                }
            }
            item.add("name", user.get("nickname"));
        }
        return item;
    }

    /** The group as the app reads it (GroupInfoBean), its members in lstGroupShip. */
    public JsonObject groupInfo(String groupId) {
        JsonObject group = groups.get(groupId).deepCopy();
        JsonArray lstGroupShip = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : group.remove("members").getAsJsonObject().entrySet()) {
            JsonObject item = member(entry.getKey());
            for (Map.Entry<String, JsonElement> role : entry.getValue().getAsJsonObject().entrySet()) {
                item.add(role.getKey(), role.getValue());
            }
            lstGroupShip.add(item);
        }
        group.addProperty("groupCount", String.valueOf(lstGroupShip.size()));
        group.add("lstGroupShip", lstGroupShip);
        return group;
    }

    // --- the app's backend ---

    /** After an IM connect: the caller's name and portrait go to the IM as they are now. */
    JsonObject syncImUser(DatingServer.Call call) {
        JsonObject user = server.users.get(call.str("id"));
        if (user == null) {
            return DatingServer.fail("用户不存在");
        }
        JsonObject imUser = new JsonObject();
        imUser.add("id", user.get("id"));
        imUser.add("name", user.get("nickname"));
        imUser.add("portrait", user.get("avatar"));
        imUsers.put(user.get("id").getAsString(), imUser);
        return DatingServer.ok(null);
    }

    /** All the caller's friends, each with the friendship's remark, level and shield. */
    JsonObject selectFriendsAll(DatingServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject edge : friendships.getOrDefault(call.myId(), Map.of()).values()) {
            JsonObject item = member(edge.get("friendId").getAsString());
            for (Map.Entry<String, JsonElement> field : edge.entrySet()) {
                item.add(field.getKey(), field.getValue());
            }
            list.add(item);
        }
        JsonObject reply = DatingServer.ok(list);
        reply.add("data", list);
        return reply;
    }

    /** The groups the user of the path's id belongs to. */
    JsonObject searchGroupList(DatingServer.Call call) {
        String userId = call.pathId();
        JsonArray list = new JsonArray();
        for (JsonObject group : groups.values()) {
            if (group.getAsJsonObject("members").has(userId)) {
                list.add(groupInfo(group.get("id").getAsString()));
            }
        }
        return DatingServer.ok(list);
    }

    // --- the RongCloud server: {token} identifies the user ---

    JsonObject connect(DatingServer.Call call) {
        String userId = imTokens.get(String.valueOf(call.str("token")));
        if (userId == null) {
            return DatingServer.envelope(TOKEN_INCORRECT, false, "token incorrect", null);
        }
        Map<String, String> datas = new LinkedHashMap<>();
        datas.put("userId", userId);
        return DatingServer.ok(datas);
    }

    /** {token, conversationType, targetId, objectName, content}: sends as the token's user. */
    JsonObject send(DatingServer.Call call) {
        String userId = imTokens.get(String.valueOf(call.str("token")));
        if (userId == null) {
            return DatingServer.envelope(TOKEN_INCORRECT, false, "token incorrect", null);
        }
        if (call.body.get("conversationType").getAsInt() == GROUP && server.groups.gagged(call.str("targetId"), userId)) {
            return DatingServer.envelope(FORBIDDEN_IN_GROUP, false, "forbidden in group", null);
        }
        JsonObject sent = publish(userId, call.body.get("conversationType").getAsInt(), call.str("targetId"),
                call.str("objectName"), call.body.getAsJsonObject("content"));
        return sent == null ? DatingServer.envelope(NOT_IN_GROUP, false, "not in group", null) : DatingServer.ok(sent);
    }

    /**
     * Delivers a message from the sender: a private or system one to the target user, who sees
     * it under the sender's id; a group one to the group's other members, under the group's id.
     * Returns {uid, sentTime}, or null when the sender is not in the group.
     */
    public JsonObject publish(String senderId, int conversationType, String targetId, String objectName,
            JsonObject content) {
        List<String> recipients = new ArrayList<>();
        if (conversationType == GROUP) {
            JsonObject group = groups.get(targetId);
            if (group == null || !group.getAsJsonObject("members").has(senderId)) {
                return null;
            }
            recipients.addAll(group.getAsJsonObject("members").keySet());
            recipients.remove(senderId);
        } else {
            recipients.add(targetId);
        }
        JsonObject message = new JsonObject();
        message.addProperty("uid", UUID.randomUUID().toString());
        message.addProperty("sentTime", System.currentTimeMillis());
        message.addProperty("conversationType", conversationType);
        message.addProperty("targetId", conversationType == GROUP ? targetId : senderId);
        message.addProperty("senderUserId", senderId);
        message.addProperty("objectName", objectName);
        message.add("content", content);
        synchronized (inboxes) {
            for (String recipient : recipients) {
                JsonObject copy = message.deepCopy();
                copy.addProperty("seq", nextSeq++);
                inboxes.computeIfAbsent(recipient, k -> new ArrayList<>()).add(copy);
            }
            inboxes.notifyAll();
        }
        JsonObject sent = new JsonObject();
        sent.add("uid", message.get("uid"));
        sent.add("sentTime", message.get("sentTime"));
        return sent;
    }

    /** {token, name, data (base64)}: keeps the file and serves it at the URL answered, as RongCloud's media store. */
    JsonObject upload(DatingServer.Call call) {
        if (imTokens.get(String.valueOf(call.str("token"))) == null) {
            return DatingServer.envelope(TOKEN_INCORRECT, false, "token incorrect", null);
        }
        byte[] data = Base64.getDecoder().decode(String.valueOf(call.str("data")));
        String name = String.valueOf(call.str("name"));
        String path = "rong/media/" + DatingServer.newId()
                + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        String type = URLConnection.guessContentTypeFromName(name);
        server.route(path, true, file -> {
            DatingServer.serveBytes(file.exchange, type == null ? "application/octet-stream" : type, data);
            return null;
        });
        Map<String, String> datas = new LinkedHashMap<>();
        datas.put("url", server.baseUrl() + path);
        return DatingServer.ok(datas);
    }

    /** {token, after, wait}: the user's messages after seq `after`, waiting up to `wait` ms for one. */
    JsonObject poll(DatingServer.Call call) {
        String userId = imTokens.get(String.valueOf(call.str("token")));
        if (userId == null) {
            return DatingServer.envelope(TOKEN_INCORRECT, false, "token incorrect", null);
        }
        long after = call.body.get("after").getAsLong();
        long until = System.currentTimeMillis() + Math.min(call.body.get("wait").getAsLong(), 30_000);
        JsonArray list = new JsonArray();
        synchronized (inboxes) {
            while (true) {
                for (JsonObject message : inboxes.getOrDefault(userId, List.of())) {
                    if (message.get("seq").getAsLong() > after) {
                        list.add(message);
                    }
                }
                long left = until - System.currentTimeMillis();
                if (list.size() > 0 || left <= 0) {
                    break;
                }
                try {
                    inboxes.wait(left);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        return DatingServer.ok(list);
    }
}
