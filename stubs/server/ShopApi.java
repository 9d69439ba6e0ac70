// Stand-in for the app's backend, societies' and shops' part (the real server can't be had): a
// society's or shop's home page (shop/queryShopHomepage: its profile, its members, fans and
// visitors counted from the friendships and HomeApi's follows and visits, its pictures and videos
// from AlbumApi, its activities), an activity with the people who joined it
// (shop/queryShopActivity), and a visit to the page (personalData/addVisitors, kept by HomeApi).
// A society's activities are held here; no call of the app makes them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShopApi {
    private final DatingServer server;
    /**
     * activities by id: userId (the society's or shop's), activityName, activityTime,
     * activityAddress, registrationTime, countQuota (places), joinUser (the ids of who joined); in
     * the order held (UserInfoApi.keep gives one its id)
     */
    public final Map<String, JsonObject> activities = Collections.synchronizedMap(new LinkedHashMap<>());

    public ShopApi(DatingServer server) {
        this.server = server;
        server.route("health-companion/shop/queryShopHomepage", false, this::homepage);
        server.route("health-companion/shop/queryShopActivity", false, this::activity);
        server.route("health-companion/personalData/addVisitors", false, server.home::operateLikes);
    }

    /** The society's or shop's page: its profile, counts, the pictures and videos the caller may see, its activities. */
    JsonObject homepage(DatingServer.Call call) {
        String id = String.valueOf(call.str("id"));
        JsonObject page = server.map.society(id);
        if (page == null) {
            return DatingServer.fail("社团不存在");
        }
        String myId = call.myId();
        page.addProperty("memberStNumber", server.userInfo.friends(id, false).size());
        page.addProperty("fansStNumber", server.home.fans(id).size());
        page.addProperty("visitsStNumber", server.home.visitors(id).size());
        JsonArray pictures = new JsonArray();
        for (JsonElement album : server.albums.albumsOf(id, myId)) {
            String albumId = album.getAsJsonObject().get("id").getAsString();
            synchronized (server.albums) {
                server.albums.itemsOf(albumId).forEach(item -> pictures.add(item.deepCopy()));
            }
        }
        page.add("picVideo", pictures);
        JsonArray held = new JsonArray();
        synchronized (activities) {
            activities.values().stream().filter(activity -> id.equals(activity.get("userId").getAsString()))
                    .forEach(activity -> held.add(item(activity, myId)));
        }
        page.add("activity", held);
        return DatingServer.ok(page);
    }

    /** One activity with the people who joined it, whether the caller follows each, and whether the caller joined. */
    JsonObject activity(DatingServer.Call call) {
        JsonObject activity = activities.get(String.valueOf(call.str("id")));
        if (activity == null) {
            return DatingServer.fail("活动不存在");
        }
        return DatingServer.ok(item(activity, call.myId()));
    }

    /** The activity as the app reads it: its places taken and left, and who joined. */
    private JsonObject item(JsonObject activity, String myId) {
        JsonObject item = activity.deepCopy();
        JsonArray joined = new JsonArray();
        for (JsonElement userId : activity.getAsJsonArray("joinUser")) {
            JsonObject user = server.users.get(userId.getAsString());
            JsonObject person = new JsonObject();
            person.add("userId", userId);
            for (String key : new String[]{"avatar", "nickname", "gender", "membershipGrade", "age"}) {
                person.add(key, user.get(key));
            }
            person.addProperty("followFlag", server.home.isFollowing(myId, userId.getAsString()));
            joined.add(person);
        }
        int count = activity.get("countQuota").getAsInt();
        item.add("joinUser", joined);
        item.addProperty("joinQuota", joined.size());
        item.addProperty("residualQuota", Math.max(0, count - joined.size()));
        item.addProperty("joinUserFlag", activity.getAsJsonArray("joinUser").contains(new JsonPrimitive(myId)));
        return item;
    }
}
