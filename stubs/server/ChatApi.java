// Stand-in for the app's backend, chat part (the real server can't be had): the group a group chat
// reads its members from
// (ImApi keeps the groups), the chat partner's data, and each user's common phrases (quick
// texts): the system phrases every user is offered (personValue 2) and the user's own ones
// (personValue 1), kept in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ChatApi {
    /** personValue of a system phrase and of a user's own phrase. */
    public static final int SYSTEM = 2;
    public static final int OWN = 1;

    private final DatingServer server;
    /** phrase id -> {id, userId, personValue, personalCommonPhrases}, oldest first */
    public final Map<String, JsonObject> phrases = Collections.synchronizedMap(new LinkedHashMap<>());
    /** user id -> the system phrases that user deleted */
    private final Map<String, Set<String>> hidden = new ConcurrentHashMap<>();

    public ChatApi(DatingServer server) {
        this.server = server;
        for (String text : new String[]{"你好，很高兴认识你", "有空一起出来走走吗？", "保重身体，注意休息"}) {
            add("", SYSTEM, text);
        }
        server.route("health-companion/groupShip/searchGroupInfoById/{id}", false, this::searchGroupInfoById);
        server.route("health-companion/commonPhrases/selectMyUsePhrases", false, this::selectMyUsePhrases);
        server.route("health-companion/commonPhrases/addCommonPhrases", false, this::addCommonPhrases);
        server.route("health-companion/commonPhrases/updateCommonPhrases", false, this::updateCommonPhrases);
        server.route("health-companion/commonPhrases/delCommonPhrases", false, this::delCommonPhrases);
    }

    /** The group of the path's id with its members (GroupInfoBean). */
    JsonObject searchGroupInfoById(DatingServer.Call call) {
        String groupId = call.pathId();
        if (!server.im.groups.containsKey(groupId)) {
            return DatingServer.fail("群不存在");
        }
        return DatingServer.ok(server.groups.groupInfo(groupId, call.myId()));
    }

    private JsonObject add(String userId, int personValue, String text) {
        JsonObject phrase = new JsonObject();
        phrase.addProperty("id", DatingServer.newId());
        phrase.addProperty("userId", userId);
        phrase.addProperty("personValue", personValue);
        phrase.addProperty("personalCommonPhrases", text);
        phrases.put(phrase.get("id").getAsString(), phrase);
        return phrase;
    }

    private Set<String> hiddenOf(String userId) {
        return hidden.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
    }

    /** The system phrases the caller kept, then the caller's own ones, oldest first. */
    JsonObject selectMyUsePhrases(DatingServer.Call call) {
        String me = call.myId();
        JsonArray list = new JsonArray();
        synchronized (phrases) {
            for (JsonObject p : phrases.values()) {
                if (p.get("personValue").getAsInt() == SYSTEM ? !hiddenOf(me).contains(p.get("id").getAsString())
                        : me.equals(p.get("userId").getAsString())) {
                    list.add(p);
                }
            }
        }
        return DatingServer.ok(list);
    }

    /** {personalCommonPhrases}: a new own phrase of the caller. */
    JsonObject addCommonPhrases(DatingServer.Call call) {
        String text = call.str("personalCommonPhrases");
        if (text == null || text.trim().isEmpty()) {
            return DatingServer.fail("请输入常用语");
        }
        add(call.myId(), OWN, text.trim());
        return DatingServer.ok(null);
    }

    /** {id, personalCommonPhrases}: the caller's own phrase takes the text. */
    JsonObject updateCommonPhrases(DatingServer.Call call) {
        JsonObject phrase = phrases.get(String.valueOf(call.str("id")));
        String text = call.str("personalCommonPhrases");
        if (phrase == null || !call.myId().equals(phrase.get("userId").getAsString())) {
            return DatingServer.fail("常用语不存在");
        }
        if (text == null || text.trim().isEmpty()) {
            return DatingServer.fail("请输入常用语");
        }
        phrase.addProperty("personalCommonPhrases", text.trim());
        return DatingServer.ok(null);
    }

    /** {id}: an own phrase is deleted; a system one is no longer offered to the caller. */
    JsonObject delCommonPhrases(DatingServer.Call call) {
        String me = call.myId();
        JsonObject phrase = phrases.get(String.valueOf(call.str("id")));
        if (phrase == null) {
            return DatingServer.fail("常用语不存在");
        }
        if (phrase.get("personValue").getAsInt() == SYSTEM) {
            hiddenOf(me).add(phrase.get("id").getAsString());
        } else if (me.equals(phrase.get("userId").getAsString())) {
            phrases.remove(phrase.get("id").getAsString());
        } else {
            return DatingServer.fail("常用语不存在");
        }
        return DatingServer.ok(null);
    }
}
