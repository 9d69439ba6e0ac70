// Stand-in for the app's backend, settings part (the real server can't be had): the user's privacy
// switches (personalData/selectPersonalDataSetting and updatePersonalDataSetting, kept on the user
// document as "settings"; each switch is 1, allowed, until the user turns it off) and the feedback
// and reports users send (feedback/addFeedback: the text, contact, type and pictures' URLs).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SettingsApi {
    /** The switches a user's settings hold. */
    static final String[] SWITCHES = {"addFriendButton", "bootPage", "strangersComment", "strangersPraise"};
    /** Feedback and reports in the order sent: {id, userId, content, contact, type, pics, createDate}. */
    public final List<JsonObject> feedback = new ArrayList<>();
    private final DatingServer server;

    public SettingsApi(DatingServer server) {
        this.server = server;
        server.route("health-companion/personalData/selectPersonalDataSetting", false, this::settings);
        server.route("health-companion/personalData/updatePersonalDataSetting", false, this::updateSettings);
        server.route("health-companion/feedback/addFeedback", false, this::addFeedback);
    }

    /** The caller's switches; those never set are 1. */
    public static JsonObject settingsOf(JsonObject user) {
        synchronized (user) {
            JsonObject settings = user.has("settings") ? user.getAsJsonObject("settings") : new JsonObject();
            for (String key : SWITCHES) {
                if (!settings.has(key)) {
                    settings.addProperty(key, 1);
                }
            }
            user.add("settings", settings);
            return settings.deepCopy();
        }
    }

    /** Whether the user's switch (addFriendButton, strangersComment, strangersPraise) lets the caller in: its friends always, others while it is on. */
    public boolean allows(String userId, String key, String callerId) {
        JsonObject user = server.users.get(userId);
        return user == null || userId.equals(callerId) || server.friendOf(userId, callerId, false)
                || settingsOf(user).get(key).getAsInt() == 1;
    }

    JsonObject settings(DatingServer.Call call) {
        return DatingServer.ok(settingsOf(call.me));
    }

    /** Sets the switches given (each 0 or 1); the others keep their values. */
    JsonObject updateSettings(DatingServer.Call call) {
        JsonObject settings = settingsOf(call.me);
        for (String key : SWITCHES) {
            String value = call.str(key);
            if (value != null && !value.equals("0") && !value.equals("1")) {
                return DatingServer.fail("设置值无效: " + key);
            }
            if (value != null) {
                settings.addProperty(key, Integer.parseInt(value));
            }
        }
        synchronized (call.me) {
            call.me.add("settings", settings);
        }
        return DatingServer.ok(null);
    }

    /** Keeps the caller's feedback ("1") or report ("2"); refuses one without text. */
    JsonObject addFeedback(DatingServer.Call call) {
        String content = call.str("content");
        if (content == null || content.isBlank()) {
            return DatingServer.fail("请输入内容");
        }
        JsonObject item = new JsonObject();
        item.add("userId", call.me.get("id"));
        item.addProperty("content", content);
        item.addProperty("contact", call.str("contact"));
        item.addProperty("type", call.str("type"));
        JsonElement pics = call.body.get("pics");
        item.add("pics", pics == null || pics.isJsonNull() ? new JsonArray() : pics);
        item.addProperty("createDate", System.currentTimeMillis());
        synchronized (feedback) {
            item.addProperty("id", String.valueOf(feedback.size() + 1));
            feedback.add(item);
        }
        return DatingServer.ok(null);
    }
}
