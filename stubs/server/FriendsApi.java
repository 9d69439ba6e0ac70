// Stand-in for the app's backend (see DatingServer): its friendship and group-creation part.
// Friendships and groups live in ImApi's stores (so that IM messages reach their members); the
// waiting friend requests live in UserInfoApi.friendRequests, where friendShip/invite puts them.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendsApi {
    private final DatingServer server;

    public FriendsApi(DatingServer server) {
        this.server = server;
        server.route("health-companion/friendShip/agree", false, this::agree);
        server.route("health-companion/friendShip/delete", false, this::delete);
        server.route("health-companion/groupShip/groupCreate", false, this::groupCreate);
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
        String myId = call.me.get("id").getAsString();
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
        String myId = call.me.get("id").getAsString();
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
        String owner = call.str("groupOwner") != null ? call.str("groupOwner") : call.me.get("id").getAsString();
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

    private static String text(JsonObject document, String key) {
        JsonElement value = document.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
