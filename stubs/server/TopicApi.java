// Stand-in for the app's backend, topics part (the real server can't be had): the system's topics
// that logs are filed under (CircleOfFriends/topic), each an id and a name; a log keeps its
// topic's id in personalTopic. Each user follows the topics it chose (CircleOfFriends/updateTopic),
// which the topic list marks (lighten 1).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.DatingServer.ids;

public class TopicApi {
    /** The system's topics' names; a topic's id is "topic-" and its place in this list. */
    static final String[] TOPICS = {"旅行", "美食", "健康", "摄影", "读书", "运动", "音乐", "养生"};

    /** topics by id: id, labelName */
    public final Map<String, JsonObject> topics = new LinkedHashMap<>();
    /** user id to the ids of the topics it follows, in the topics' order */
    public final Map<String, List<String>> followed = new ConcurrentHashMap<>();

    public TopicApi(DatingServer server) {
        for (int i = 0; i < TOPICS.length; i++) {
            JsonObject topic = new JsonObject();
            topic.addProperty("id", "topic-" + (i + 1));
            topic.addProperty("labelName", TOPICS[i]);
            topics.put(topic.get("id").getAsString(), topic);
        }
        server.route("health-companion/CircleOfFriends/topic", false, this::topic);
        server.route("health-companion/CircleOfFriends/updateTopic", false, this::updateTopic);
    }

    /** The name of the topic with the id, or "" when there is none. */
    public String name(String id) {
        JsonObject topic = id == null ? null : topics.get(id);
        return topic == null ? "" : topic.get("labelName").getAsString();
    }

    /** All topics, in their order, those the user (id, else the caller) follows with lighten 1, the others 0. */
    JsonObject topic(DatingServer.Call call) {
        String userId = call.str("id") == null ? call.myId() : call.str("id");
        List<String> mine = followed.getOrDefault(userId, List.of());
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject topic : topics.values()) {
            JsonObject item = topic.deepCopy();
            item.addProperty("lighten", mine.contains(topic.get("id").getAsString()) ? 1 : 0);
            all.add(item);
        }
        return DatingServer.ok(all);
    }

    /** The caller now follows the topics of topicIds (a list; unknown ids left out), and no others. */
    JsonObject updateTopic(DatingServer.Call call) {
        List<String> chosen = ids(call.body.get("topicIds"));
        List<String> mine = new ArrayList<>(topics.keySet());
        mine.retainAll(chosen);
        followed.put(call.myId(), mine);
        return DatingServer.ok(null);
    }
}
