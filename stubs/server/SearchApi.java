// Stand-in for the app's backend, search filter part (the real server can't be had): the people
// (InterestResource/screen, screenUser) or the societies and shops (InterestResource/screenSoc,
// SocietyResource/screen) near the caller that match a filter (age band, sex, interests and
// labels; for societies, age band and kinds), found as the map's nearby search finds them, from
// what the users stored.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import static server.DatingServer.text;

public class SearchApi {
    private final DatingServer server;

    public SearchApi(DatingServer server) {
        this.server = server;
        server.route("health-companion/InterestResource/screen", false, call -> screen(call, "1"));
        server.route("health-companion/InterestResource/screenUser", false, call -> screen(call, "1"));
        server.route("health-companion/InterestResource/screenSoc", false, call -> screen(call, "2"));
        server.route("health-companion/SocietyResource/screen", false, call -> screen(call, "2"));
    }

    /**
     * The users of the type ("1" people, "2" societies and shops) near the caller, nearest first,
     * whose age band is the one sent, whose sex is the one sent ("1" or "2"; else either), and who
     * hold one of the interest or label ids sent in "interestId" (none: any). The list is sent
     * under "data", which the app reads, and under "datas".
     */
    JsonObject screen(DatingServer.Call call, String type) {
        String age = call.str("age");
        String gender = call.str("gender");
        Set<String> wanted = new HashSet<>();
        JsonElement ids = call.body.get("interestId");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                if (!id.isJsonNull() && !id.getAsString().isEmpty()) {
                    wanted.add(id.getAsString());
                }
            }
        }
        JsonObject reply = server.home.nearby(call, type, user ->
                (age == null || age.isEmpty() || age.equals(text(user, "age")))
                        && (!"1".equals(gender) && !"2".equals(gender) || gender.equals(text(user, "gender")))
                        && (wanted.isEmpty() || holdsAny(user, wanted)));
        JsonArray data = reply.getAsJsonObject("datas").getAsJsonArray("data");
        reply.add("datas", data);
        reply.add("data", data);
        return reply;
    }

    /** Whether one of the user's interests or labels has one of the ids. */
    private static boolean holdsAny(JsonObject user, Set<String> ids) {
        synchronized (user) {
            for (String key : new String[]{"interests", "labels"}) {
                if (user.has(key) && user.get(key).isJsonArray()) {
                    for (JsonElement label : user.getAsJsonArray(key)) {
                        if (label.isJsonObject() && ids.contains(text(label.getAsJsonObject(), "id"))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
