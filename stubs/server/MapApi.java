// Stand-in for the app's backend, map square part (the real server can't be had): people or
// societies near the caller on the map (map/nearby, found as HomeApi finds the home cards, from
// the locations users stored), a society's card (companionCommunity/queryCommunityOneById), a
// society's group chat (opened by a request to join it), and the square's barrage
// (forumMainPosts/addForm, getForum: the text and voice posts kept here).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapApi {
    /** How many of the latest posts a caller is given on its first look at the square. */
    static final int LATEST = 20;

    private final DatingServer server;
    /** the square's posts in the order posted: userId, author, avatar, content, type ("txt", "voice"), time */
    public final List<JsonObject> posts = new ArrayList<>();
    /** user id -> how many of the posts that user has been given */
    private final Map<String, Integer> given = new HashMap<>();

    public MapApi(DatingServer server) {
        this.server = server;
        server.route("health-companion/map/nearby", false, call -> server.home.nearby(call, call.str("part")));
        server.route("health-companion/companionCommunity/queryCommunityOneById", false, this::community);
        server.route("health-companion/forumMainPosts/addForm", false, this::addForm);
        server.route("health-companion/forumMainPosts/getForum", false, this::getForum);
    }

    /** A society's (or shop's) card: its profile, whether the caller follows it and has joined it, its interests. */
    JsonObject community(DatingServer.Call call) {
        String id = String.valueOf(call.str("id"));
        JsonObject society = server.users.get(id);
        if (society == null || !society.has("gender") || society.get("gender").getAsInt() < 3) {
            return DatingServer.fail("社团不存在");
        }
        String myId = call.me.get("id").getAsString();
        JsonObject card;
        synchronized (society) {
            card = society.deepCopy();
        }
        card.add("name", card.get("nickname"));
        card.addProperty("followShop", server.home.isFollowing(myId, id));
        card.addProperty("joinShop", server.userInfo.friends(myId, true).contains(id));
        card.add("communityInterest", card.has("interests") ? card.get("interests") : new JsonArray());
        return DatingServer.ok(card);
    }

    /**
     * The group chat of the society or shop, under its id (as the app opens a society's chat),
     * made on first use with the society as owner; the members are added to it.
     */
    public synchronized JsonObject societyGroup(String societyId, Collection<String> memberIds) {
        JsonObject group = server.im.groups.get(societyId);
        if (group == null) {
            JsonObject society = server.users.get(societyId);
            group = server.im.createGroup(societyId, society.get("nickname").getAsString(), List.of());
            server.im.groups.remove(group.get("id").getAsString());
            group.addProperty("id", societyId);
            group.addProperty("groupQrCode", "##" + societyId);
            server.im.groups.put(societyId, group);
        }
        JsonObject members = group.getAsJsonObject("members");
        for (String memberId : memberIds) {
            if (!members.has(memberId)) {
                JsonObject role = new JsonObject();
                role.addProperty("isGroupOwner", 0);
                role.addProperty("isGag", 0);
                members.add(memberId, role);
            }
        }
        return group;
    }

    /** Posts the caller's text or voice (content: the uploaded file's URL; time: its seconds) to the square. */
    JsonObject addForm(DatingServer.Call call) {
        String content = call.str("content");
        if (content == null || content.trim().isEmpty()) {
            return DatingServer.fail("内容不能为空");
        }
        JsonObject post = new JsonObject();
        post.add("userId", call.me.get("id"));
        post.addProperty("author", call.str("author"));
        post.addProperty("avatar", call.str("avatar"));
        post.addProperty("content", content);
        post.addProperty("type", "voice".equals(call.str("type")) ? "voice" : "txt");
        post.addProperty("time", call.str("time") == null ? 0 : Integer.parseInt(call.str("time")));
        synchronized (posts) {
            posts.add(post);
        }
        return DatingServer.ok(null);
    }

    /** The posts the caller has not been given yet (on its first look, the latest ones), oldest first. */
    JsonObject getForum(DatingServer.Call call) {
        String myId = call.me.get("id").getAsString();
        synchronized (posts) {
            int from = given.getOrDefault(myId, Math.max(0, posts.size() - LATEST));
            given.put(myId, posts.size());
            return DatingServer.ok(new ArrayList<>(posts.subList(from, posts.size())));
        }
    }
}
