// Stand-in for the app's backend, circle part (the real server can't be had): the circle feed
// (CircleOfFriends/circleOfFriendsTwo), a page at a time of the logs (opinion "0") of the caller
// and of everyone else, from the diary store, the newest first; each with its writer's name,
// picture and grade, the users who like it, its comments with their answers, and whether the
// caller likes it. The topic feed (CircleOfFriends/circle): a page at a time of everyone's articles
// (opinion "1") filed under the topics asked for (any topic when none is), the newest first, each
// with its topic's name.
// The older map home's two log tabs read the same items: the caller's and its friends' logs, the
// newest first (CircleOfFriends/circleOfFriends), and everyone's, the most liked first
// (CircleOfFriends/wangHong).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.DatingServer.ids;
import static server.DatingServer.text;

public class CircleApi {
    private final DatingServer server;

    public CircleApi(DatingServer server) {
        this.server = server;
        server.route("health-companion/CircleOfFriends/circleOfFriendsTwo", false, this::feed);
        server.route("health-companion/CircleOfFriends/circle", false, this::articles);
        server.route("health-companion/CircleOfFriends/circleOfFriends", false, this::friendsFeed);
        server.route("health-companion/CircleOfFriends/wangHong", false, this::popular);
    }

    /** One page of the logs of the caller and its friends, the last written or changed first. */
    JsonObject friendsFeed(DatingServer.Call call) {
        String myId = call.myId();
        List<String> writers = server.userInfo.friends(myId, false);
        writers.add(myId);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : logs(myId)) {
            if (writers.contains(item.get("userId").getAsString())) {
                items.add(item);
            }
        }
        return DatingServer.ok(DatingServer.page(call, items));
    }

    /** One page of everyone's logs, the most liked first. */
    JsonObject popular(DatingServer.Call call) {
        List<JsonObject> items = logs(call.myId());
        items.sort(Comparator.comparingInt((JsonObject item) -> -item.get("likeNumber").getAsInt()));
        return DatingServer.ok(DatingServer.page(call, items));
    }

    /** One page (headers pageNum, pageSize) of the articles under the topics of the list topic, the last written or changed first. */
    JsonObject articles(DatingServer.Call call) {
        String myId = call.myId();
        List<String> topics = ids(call.body.get("topic"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject diary : server.userInfo.diaries.values()) {
            String topicId = text(diary, "personalTopic");
            if (diary.has("opinion") && "1".equals(diary.get("opinion").getAsString())
                    && (topics.isEmpty() || topics.contains(topicId)) && server.visible(diary, "permission", myId)) {
                JsonObject item = item(diary, myId);
                item.addProperty("topic", server.topics.name(topicId));
                items.add(item);
            }
        }
        items.sort(Comparator.comparing((JsonObject item) -> item.get("lastModifiedDate").getAsString()).reversed());
        return DatingServer.ok(DatingServer.page(call, items));
    }

    /** One page (headers pageNum, pageSize) of the logs, the last written or changed first. */
    JsonObject feed(DatingServer.Call call) {
        return DatingServer.ok(DatingServer.page(call, logs(call.myId())));
    }

    /** The logs the caller may see as the feeds read them, the last written or changed first. */
    private List<JsonObject> logs(String myId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject diary : server.userInfo.diaries.values()) {
            if ((!diary.has("opinion") || "0".equals(diary.get("opinion").getAsString())) && server.visible(diary, "permission", myId)) {
                items.add(item(diary, myId));
            }
        }
        items.sort(Comparator.comparing((JsonObject item) -> item.get("lastModifiedDate").getAsString()).reversed());
        return items;
    }

    /** The log as the feed reads it. */
    private JsonObject item(JsonObject diary, String myId) {
        String id = diary.get("id").getAsString();
        JsonObject item = server.userInfo.diaryItem(diary);
        JsonObject writer = server.users.get(item.get("userId").getAsString());
        for (String key : new String[]{"nickname", "avatar", "membershipGrade"}) {
            if (writer != null && writer.has(key)) {
                item.add(key, writer.get(key));
            }
        }
        JsonArray likers = new JsonArray();
        for (String userId : server.diaries.likers(id)) {
            JsonObject user = server.users.get(userId);
            JsonObject liker = new JsonObject();
            liker.addProperty("id", userId);
            liker.add("nickName", user == null ? null : user.get("nickname"));
            liker.add("gender", user == null ? null : user.get("gender"));
            likers.add(liker);
        }
        item.add("selectNickNameDtos", likers);
        item.addProperty("good", server.diaries.likes(id, myId) ? 1 : 0);
        item.addProperty("collect", server.diaries.favorites(myId).contains(id) ? 1 : 0);
        item.add("commentDiaryTreeRespDto", DiaryApi.answers(server.diaries.comments(id), DiaryApi.TOP_LEVEL));
        return item;
    }
}
