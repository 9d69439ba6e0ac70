// Stand-in for the app's backend, map square part (the real server can't be had): people or
// societies (both when no part is asked) near the caller on the map (map/nearby, found as HomeApi
// finds the home cards, from the locations users stored), a society's card
// (companionCommunity/queryCommunityOneById), a society's group chat (opened by a request to join
// it), and the square's barrage
// (forumMainPosts/addForm, getForum: the text and voice posts kept here); the older map home's
// best match (InterestResource/InterestApp: the person sharing most of the caller's interests,
// the nearest first among equals) and its 'change another' (InterestResource/changeAnotherOne:
// the next one in that order after the one shown).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.DatingServer.ids;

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
        server.route("health-companion/InterestResource/InterestApp", false, this::bestMatch);
        server.route("health-companion/InterestResource/changeAnotherOne", false, this::anotherOne);
    }

    /** The best match for the caller at the location sent: its card (MapMatchBean's data). */
    JsonObject bestMatch(DatingServer.Call call) {
        List<JsonObject> ranked = matches(call);
        if (ranked.isEmpty()) {
            return DatingServer.fail("附近暂无匹配的好友");
        }
        JsonObject user = ranked.get(0);
        JsonObject match = new JsonObject();
        for (String key : new String[]{"id", "avatar", "gender", "latitude", "longitude", "adCode", "cityCode"}) {
            match.add(key, user.get(key));
        }
        match.add("name", user.get("nickname"));
        match.addProperty("type", 1);
        match.addProperty("distance", Math.round(distanceKm(call, user) * 100) / 100.0);
        match.add("labelName", user.has("labels") ? user.get("labels") : new JsonArray());
        JsonObject datas = new JsonObject();
        datas.add("data", match);
        return DatingServer.ok(datas);
    }

    /** The id of the match after the one shown (frontUserId), the first again after the last. */
    JsonObject anotherOne(DatingServer.Call call) {
        List<String> ids = new ArrayList<>();
        matches(call).forEach(user -> ids.add(user.get("id").getAsString()));
        String shown = call.str("frontUserId");
        Collections.rotate(ids, -(ids.indexOf(shown) + 1));
        ids.remove(shown);
        return ids.isEmpty() ? DatingServer.fail("附近暂无其他好友") : DatingServer.ok(ids.get(0));
    }

    /** The other people with a location, most interests shared with the caller first, then the nearest. */
    private List<JsonObject> matches(DatingServer.Call call) {
        String myId = call.myId();
        List<String> mine = ids(call.me.get("interests"));
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject user : server.users.values()) {
            String gender = user.has("gender") ? user.get("gender").getAsString() : "";
            if (!user.get("id").getAsString().equals(myId) && user.has("latitude") && user.has("longitude")
                    && ("1".equals(gender) || "2".equals(gender))) {
                people.add(user);
            }
        }
        people.sort(Comparator.comparingLong((JsonObject user) -> -ids(user.get("interests")).stream().filter(mine::contains).count())
                .thenComparingDouble(user -> distanceKm(call, user)));
        return people;
    }

    private static double distanceKm(DatingServer.Call call, JsonObject user) {
        return HomeApi.distanceKm(Double.parseDouble(call.str("latitude")), Double.parseDouble(call.str("longitude")),
                user.get("latitude").getAsDouble(), user.get("longitude").getAsDouble());
    }

    /** A society's (or shop's) card: its profile, whether the caller follows it and has joined it, its interests. */
    JsonObject community(DatingServer.Call call) {
        String id = String.valueOf(call.str("id"));
        JsonObject card = society(id);
        if (card == null) {
            return DatingServer.fail("社团不存在");
        }
        String myId = call.myId();
        card.add("name", card.get("nickname"));
        card.addProperty("followShop", server.home.isFollowing(myId, id));
        card.addProperty("joinShop", server.userInfo.friends(myId, true).contains(id));
        card.add("communityInterest", card.has("interests") ? card.get("interests") : new JsonArray());
        return DatingServer.ok(card);
    }

    /** A copy of the society or shop (a user of gender 3 or 4) of the id; null when there is none. */
    JsonObject society(String id) {
        JsonObject society = server.users.get(id);
        if (society == null || !society.has("gender") || society.get("gender").getAsInt() < 3) {
            return null;
        }
        synchronized (society) {
            return society.deepCopy();
        }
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
                members.add(memberId, ImApi.role(0));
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
        String myId = call.myId();
        synchronized (posts) {
            int from = given.getOrDefault(myId, Math.max(0, posts.size() - LATEST));
            given.put(myId, posts.size());
            return DatingServer.ok(new ArrayList<>(posts.subList(from, posts.size())));
        }
    }
}
