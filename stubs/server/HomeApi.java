// Stand-in for the app's backend, home cards part (the real server can't be had): people and
// societies near a location (map/nearbyOpen), flowers (flower/give), and follows and visits
// (personalData/operateLikes), built from the users the DatingServer holds. The follow and visit
// store here is what following lists, fans and profile counts read.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static server.DatingServer.text;

public class HomeApi {
    private final DatingServer server;
    /** follower id to the ids it follows, in the order followed */
    private final Map<String, Set<String>> following = new HashMap<>();
    /** visited id to the ids of its visitors, one entry per visit */
    private final Map<String, List<String>> visitors = new HashMap<>();

    public HomeApi(DatingServer server) {
        this.server = server;
        server.route("health-companion/map/nearbyOpen", false, this::nearbyOpen);
        server.route("health-companion/flower/give", false, this::giveFlower);
        server.route("health-companion/personalData/operateLikes", false, this::operateLikes);
    }

    /** The ids the user follows (people and societies), in the order followed. */
    public synchronized List<String> following(String userId) {
        return new ArrayList<>(following.getOrDefault(userId, Set.of()));
    }

    /** The ids of the user's followers (fans), in the order they followed. */
    public synchronized List<String> fans(String userId) {
        List<String> fans = new ArrayList<>();
        following.forEach((follower, followed) -> {
            if (followed.contains(userId)) {
                fans.add(follower);
            }
        });
        return fans;
    }

    public synchronized boolean isFollowing(String followerId, String userId) {
        return following.getOrDefault(followerId, Set.of()).contains(userId);
    }

    /** The ids of the user's visitors, one entry per visit, oldest first. */
    public synchronized List<String> visitors(String userId) {
        return new ArrayList<>(visitors.getOrDefault(userId, List.of()));
    }

    /**
     * Stores the caller's location (updateType "2"), then pages the other users of the asked type
     * ("1" people: gender 1 and 2; "2" societies and shops: gender 3 and 4) that have a location,
     * nearest first.
     */
    JsonObject nearbyOpen(DatingServer.Call call) {
        return nearby(call, call.str("type"));
    }

    /** As nearbyOpen, for users of the given type ("1" people, "2" societies and shops, empty: both). */
    JsonObject nearby(DatingServer.Call call, String type) {
        return nearby(call, type, user -> true);
    }

    /** As nearby, for the users of the type that match. */
    JsonObject nearby(DatingServer.Call call, String type, Predicate<JsonObject> match) {
        double latitude = Double.parseDouble(call.str("latitude"));
        double longitude = Double.parseDouble(call.str("longitude"));
        if ("2".equals(call.str("updateType"))) {
            for (String key : new String[]{"latitude", "longitude", "adCode", "cityCode"}) {
                call.me.addProperty(key, call.str(key));
            }
        }
        boolean societies = "2".equals(type);
        String myId = call.myId();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : server.users.values()) {
            int gender = intOf(user, "gender");
            if (user.get("id").getAsString().equals(myId) || !user.has("latitude") || !user.has("longitude")
                    || gender < 1 || gender > 4 || (type != null && !type.isEmpty() && (societies ? gender < 3 : gender > 2)) || !match.test(user)) {
                continue;
            }
            found.add(card(user, distanceKm(latitude, longitude,
                    user.get("latitude").getAsDouble(), user.get("longitude").getAsDouble())));
        }
        found.sort(Comparator.comparingDouble(card -> card.get("distance").getAsDouble()));
        JsonArray data = new JsonArray();
        DatingServer.page(call, found).forEach(data::add);
        JsonObject datas = new JsonObject();
        datas.add("data", data);
        return DatingServer.ok(datas);
    }

    /** One card: who the user is, how far, its cover pictures and its labels. */
    private static JsonObject card(JsonObject user, double distance) {
        JsonObject card = new JsonObject();
        int gender = intOf(user, "gender");
        card.addProperty("id", user.get("id").getAsString());
        card.addProperty("name", text(user, "nickname"));
        card.addProperty("avatar", text(user, "avatar"));
        card.addProperty("gender", gender);
        card.addProperty("type", gender > 2 ? 2 : 1);
        card.addProperty("age", text(user, "age"));
        card.addProperty("distance", Math.round(distance * 100) / 100.0);
        for (String key : new String[]{"latitude", "longitude", "adCode", "cityCode"}) {
            card.add(key, user.get(key));
        }
        JsonArray covers = user.has("picVideoCover") ? user.getAsJsonArray("picVideoCover") : new JsonArray();
        card.add(gender > 2 ? "picVideoCoverDto" : "picVideoCover", covers);
        JsonArray labels = new JsonArray();
        if (user.has("labels")) {
            for (JsonElement label : user.getAsJsonArray("labels")) {
                JsonObject item = new JsonObject();
                item.add("labelName", label.isJsonObject() ? label.getAsJsonObject().get("labelName") : label);
                labels.add(item);
            }
        }
        card.add("interesRespDtos", labels);
        return card;
    }

    /** Adds the amount to the receiver's flowers. */
    JsonObject giveFlower(DatingServer.Call call) {
        JsonObject receiver = call.str("receiveId") == null ? null : server.users.get(call.str("receiveId"));
        if (receiver == null) {
            return DatingServer.fail("用户不存在");
        }
        int amount = call.str("amount") == null ? 1 : Integer.parseInt(call.str("amount"));
        synchronized (this) {
            receiver.addProperty("flower", intOf(receiver, "flower") + amount);
        }
        return DatingServer.envelope(200, true, "送花成功", null);
    }

    /** relationType "2" follows beLikedId, "3" unfollows it, "4" records a visit to it. */
    JsonObject operateLikes(DatingServer.Call call) {
        String myId = call.myId();
        String otherId = call.str("beLikedId");
        if (otherId == null || !server.users.containsKey(otherId)) {
            return DatingServer.fail("用户不存在");
        }
        String type = String.valueOf(call.str("relationType"));
        synchronized (this) {
            switch (type) {
                case "2":
                    following.computeIfAbsent(myId, id -> new LinkedHashSet<>()).add(otherId);
                    return DatingServer.envelope(200, true, "关注成功", null);
                case "3":
                    following.getOrDefault(myId, new LinkedHashSet<>()).remove(otherId);
                    return DatingServer.envelope(200, true, "取消关注成功", null);
                case "4":
                    visitors.computeIfAbsent(otherId, id -> new ArrayList<>()).add(myId);
                    return DatingServer.ok(null);
                default:
                    return DatingServer.fail("未知的关系类型: " + type);
            }
        }
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static int intOf(JsonObject user, String key) {
        JsonElement value = user.get(key);
        try {
            return value == null || value.isJsonNull() ? 0 : Integer.parseInt(value.getAsString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
