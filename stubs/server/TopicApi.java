// Stand-in for the app's backend, topics part (the real server can't be had): the system's topics
// that logs are filed under (CircleOfFriends/topic), each an id and a name; a log keeps its
// topic's id in personalTopic.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TopicApi {
    /** The system's topics' names; a topic's id is "topic-" and its place in this list. */
    static final String[] TOPICS = {"旅行", "美食", "健康", "摄影", "读书", "运动", "音乐", "养生"};

    /** topics by id: id, labelName */
    public final Map<String, JsonObject> topics = new LinkedHashMap<>();

    public TopicApi(DatingServer server) {
        for (int i = 0; i < TOPICS.length; i++) {
            JsonObject topic = new JsonObject();
            topic.addProperty("id", "topic-" + (i + 1));
            topic.addProperty("labelName", TOPICS[i]);
            topics.put(topic.get("id").getAsString(), topic);
        }
        server.route("health-companion/CircleOfFriends/topic", false, this::topic);
    }

    /** The name of the topic with the id, or "" when there is none. */
    public String name(String id) {
        JsonObject topic = id == null ? null : topics.get(id);
        return topic == null ? "" : topic.get("labelName").getAsString();
    }

    /** All topics, in their order. */
    JsonObject topic(DatingServer.Call call) {
        List<JsonObject> all = new ArrayList<>();
        topics.values().forEach(topic -> all.add(topic.deepCopy()));
        return DatingServer.ok(all);
    }
}
