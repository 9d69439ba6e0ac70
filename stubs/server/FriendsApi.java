// Stand-in for the app's backend (the real server can't be had): its friendship and group-creation
// part, and
// the friend lists: friends and joined societies and shops (friendShip/selectFriends, with each
// friendship's remark, level and shield set here), follows and fans (personalData/selectLikes,
// selectMyFans, from HomeApi's follow store), and a user's card (personalData/getPersonalDataByTaId).
// Friendships and groups live in ImApi's stores (so that IM messages reach their members); the
// waiting friend requests live in UserInfoApi.friendRequests, where friendShip/invite puts them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static server.DatingServer.text;

public class FriendsApi {
    /** The first Han character of each pinyin initial (in Chinese collation order), and the initials. */
    private static final String FIRST_OF_INITIAL = "阿八擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private final DatingServer server;

    public FriendsApi(DatingServer server) {
        this.server = server;
        server.route("health-companion/friendShip/agree", false, this::agree);
        server.route("health-companion/friendShip/delete", false, this::delete);
        server.route("health-companion/groupShip/groupCreate", false, this::groupCreate);
        server.route("health-companion/friendShip/selectFriends", false, this::selectFriends);
        server.route("health-companion/personalData/selectLikes", false, this::selectLikes);
        server.route("health-companion/personalData/selectMyFans", false, this::selectMyFans);
        server.route("health-companion/friendShip/upFsDisplayName", false, call -> setOnEdge(call, "displayName"));
        server.route("health-companion/friendShip/updateFriendShipLevel", false, call -> setOnEdge(call, "friendLevel"));
        server.route("health-companion/friendShip/updateFriendShipShieldType", false, call -> setOnEdge(call, "shieldType"));
        server.route("health-companion/personalData/getPersonalDataByTaId", false, server.userInfo::profile);
    }

    /** The user as a list item: id, names, avatar, gender, grade, age, and the letter of the name shown. */
    JsonObject item(String userId, JsonObject friendship) {
        JsonObject item = server.im.member(userId);
        JsonObject user = server.users.get(userId);
        if (user != null && user.has("age")) {
            item.add("age", user.get("age"));
        }
        if (friendship != null) {
            friendship.entrySet().forEach(field -> item.add(field.getKey(), field.getValue()));
        }
        String shown = text(item, "displayName").isEmpty() ? text(item, "nickname") : text(item, "displayName");
        item.addProperty("displayAcronym", letter(shown));
        return item;
    }

    /** A–Z from a Latin first letter or a Han character's pinyin initial; "#" for anything else. */
    static String letter(String name) {
        if (name.isEmpty()) {
            return "#";
        }
        String first = name.substring(0, Character.charCount(name.codePointAt(0)));
        if (first.toUpperCase(Locale.ROOT).matches("[A-Z]")) {
            return first.toUpperCase(Locale.ROOT);
        }
        Collator chinese = Collator.getInstance(Locale.CHINA);
        for (int i = INITIALS.length() - 1; Character.isIdeographic(first.codePointAt(0)) && i >= 0; i--) {
            if (chinese.compare(first, FIRST_OF_INITIAL.substring(i, i + 1)) >= 0) {
                return INITIALS.substring(i, i + 1);
            }
        }
        return "#";
    }

    /** Items grouped by letter as LikeResult reads them: [{letter, data: [...]}], A–Z, "#" last. */
    private static JsonArray byLetter(List<JsonObject> items) {
        Map<String, JsonArray> groups = new TreeMap<>((a, b) -> a.equals(b) ? 0 : "#".equals(a) ? 1 : "#".equals(b) ? -1 : a.compareTo(b));
        items.forEach(item -> groups.computeIfAbsent(text(item, "displayAcronym"), k -> new JsonArray()).add(item));
        JsonArray list = new JsonArray();
        groups.forEach((letter, data) -> {
            JsonObject group = new JsonObject();
            group.addProperty("letter", letter);
            group.add("data", data);
            list.add(group);
        });
        return list;
    }

    /**
     * The caller's friendships of friendTypes "1" (people, gender 1 and 2), "2" (gender 3) or "3"
     * (gender 4), each with its remark, level and shield.
     */
    JsonObject selectFriends(DatingServer.Call call) {
        String type = call.str("friendTypes") == null ? "1" : call.str("friendTypes");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject edge : server.im.friendships.getOrDefault(call.myId(), Map.of()).values()) {
            JsonObject item = item(edge.get("friendId").getAsString(), edge);
            int gender = text(item, "gender").isEmpty() ? 0 : item.get("gender").getAsInt();
            if (type.equals(String.valueOf(gender <= 2 ? 1 : gender - 1))) {
                items.add(item);
            }
        }
        return DatingServer.ok(byLetter(items));
    }

    /** The users and societies the caller follows. */
    JsonObject selectLikes(DatingServer.Call call) {
        List<JsonObject> items = new ArrayList<>();
        server.home.following(call.myId()).forEach(id -> items.add(item(id, null)));
        return DatingServer.ok(byLetter(items));
    }

    /** One page (headers pageNum, pageSize) of the caller's fans, in the order they followed. */
    JsonObject selectMyFans(DatingServer.Call call) {
        List<String> fans = server.home.fans(call.myId());
        JsonArray list = new JsonArray();
        DatingServer.page(call, fans).forEach(id -> list.add(item(id, null)));
        JsonObject reply = DatingServer.ok(list);
        reply.add("data", list);
        return reply;
    }

    /** Sets the field, as sent, on the caller's friendship with friendId (the friend's side stays). */
    JsonObject setOnEdge(DatingServer.Call call, String field) {
        JsonObject edge = server.im.friendships.getOrDefault(call.myId(), Map.of())
                .get(String.valueOf(call.str("friendId")));
        if (edge == null || call.str(field) == null) {
            return DatingServer.fail("不是好友");
        }
        edge.addProperty(field, call.str(field));
        return DatingServer.ok(null);
    }

    /** Tells the user of targetId about a friend request ("Request") or its acceptance ("AcceptResponse"). */
    public void notifyContact(String operation, String sourceUserId, String targetUserId, String message) {
        JsonObject source = server.users.get(sourceUserId);
        String nickname = source == null || !source.has("nickname") ? "" : source.get("nickname").getAsString();
        JsonObject extra = new JsonObject();
        extra.addProperty("version", System.currentTimeMillis());
        extra.addProperty("senderId", sourceUserId);
        extra.addProperty("sourceUserNickname", nickname);
        JsonObject content = new JsonObject();
        content.addProperty("operation", operation);
        content.addProperty("sourceUserId", sourceUserId);
        content.addProperty("targetUserId", targetUserId);
        content.addProperty("message", nickname + message);
        content.addProperty("extra", extra.toString());
        server.im.publish(sourceUserId, ImApi.SYSTEM, targetUserId, "RC:ContactNtf", content);
    }

    /** The caller accepts friendId's waiting request: both become friends, and the requester hears of it. */
    JsonObject agree(DatingServer.Call call) {
        String myId = call.myId();
        String friendId = call.str("friendId");
        boolean found = false;
        synchronized (server.userInfo) {
            for (JsonObject request : server.userInfo.friendRequests) {
                if ("0".equals(text(request, "state")) && myId.equals(text(request, "friendId"))
                        && String.valueOf(friendId).equals(text(request, "userId"))) {
                    request.addProperty("state", "1");
                    found = true;
                }
            }
        }
        if (!found) {
            return DatingServer.fail("好友申请不存在");
        }
        server.im.befriend(myId, friendId);
        notifyContact("AcceptResponse", myId, friendId, "已同意你的好友申请");
        return DatingServer.ok(null);
    }

    /** The caller and friendId are friends no more, on both sides. */
    JsonObject delete(DatingServer.Call call) {
        String myId = call.myId();
        String friendId = call.str("friendId");
        Map<String, JsonObject> mine = server.im.friendships.get(myId);
        if (friendId == null || mine == null || mine.remove(friendId) == null) {
            return DatingServer.fail("不是好友");
        }
        Map<String, JsonObject> theirs = server.im.friendships.get(friendId);
        if (theirs != null) {
            theirs.remove(myId);
        }
        return DatingServer.ok(null);
    }

    /** A group of the owner and lstUserId under groupName; its id goes back in msg. */
    JsonObject groupCreate(DatingServer.Call call) {
        String owner = call.str("groupOwner") != null ? call.str("groupOwner") : call.myId();
        List<String> members = new ArrayList<>();
        if (call.body.has("lstUserId") && call.body.get("lstUserId").isJsonArray()) {
            for (JsonElement id : call.body.getAsJsonArray("lstUserId")) {
                if (server.users.containsKey(id.getAsString())) {
                    members.add(id.getAsString());
                }
            }
        }
        if (members.isEmpty()) {
            return DatingServer.fail("请选择群成员");
        }
        String name = call.str("groupName") == null ? "群聊" : call.str("groupName");
        JsonObject group = server.im.createGroup(owner, name, members);
        return DatingServer.envelope(200, true, group.get("id").getAsString(), null);
    }
}
