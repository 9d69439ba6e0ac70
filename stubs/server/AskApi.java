// Stand-in for the app's backend, Q&A part (问问; the real server can't be had): users' questions,
// the answers to them and the replies to an answer (ask/ins), kept here as one tree by parentId
// (a question's parent is TOP_LEVEL); ask/{id} gives a page of what answers the id, the newest
// first, each with its writer's name, picture and grade, and their total number.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static server.DatingServer.text;

public class AskApi {
    /** The parentId of a question (asked of everyone, not answering anything). */
    public static final String TOP_LEVEL = "00000-00000-00000-00000";

    private final DatingServer server;
    /** questions (type "1"), answers ("2") and replies ("3"), oldest first: id, parentId, type, userId, content, title, image, lastModifiedDate */
    private final List<JsonObject> asks = new ArrayList<>();

    public AskApi(DatingServer server) {
        this.server = server;
        server.route("health-companion/ask/ins", false, this::ask);
        server.route("health-companion/ask/{id}", false, this::answers);
    }

    /** What answers the id (TOP_LEVEL: the questions), oldest first. */
    public synchronized List<JsonObject> answering(String parentId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject ask : asks) {
            if (parentId.equals(text(ask, "parentId"))) {
                found.add(ask.deepCopy());
            }
        }
        return found;
    }

    /** Keeps the caller's question, answer or reply (text or a picture at least) under the parentId sent. */
    synchronized JsonObject ask(DatingServer.Call call) {
        String content = call.str("content") == null ? "" : call.str("content").trim();
        String image = call.str("image") == null ? "" : call.str("image");
        String parentId = call.str("parentId") == null || call.str("parentId").isEmpty() ? TOP_LEVEL : call.str("parentId");
        if (content.isEmpty() && image.isEmpty()) {
            return DatingServer.fail("请输入内容");
        }
        if (!TOP_LEVEL.equals(parentId) && asks.stream().noneMatch(ask -> parentId.equals(text(ask, "id")))) {
            return DatingServer.fail("问题不存在");
        }
        JsonObject ask = new JsonObject();
        ask.addProperty("id", UUID.randomUUID().toString());
        ask.addProperty("parentId", parentId);
        ask.addProperty("type", call.str("type"));
        ask.addProperty("userId", call.myId());
        ask.addProperty("content", content);
        ask.addProperty("title", call.str("title"));
        ask.addProperty("image", image);
        ask.addProperty("lastModifiedDate", DatingServer.now());
        asks.add(ask);
        return DatingServer.envelope(200, true, "发布成功", null);
    }

    /** One page (headers pageNum, pageSize) of what answers the id (last path segment), the newest first, and their total. */
    JsonObject answers(DatingServer.Call call) {
        List<JsonObject> items = answering(call.pathId());
        Collections.reverse(items);
        for (JsonObject item : items) {
            JsonObject writer = server.users.get(text(item, "userId"));
            for (String key : new String[]{"nickname", "avatar", "membershipGrade", "gender"}) {
                if (writer != null && writer.has(key)) {
                    item.add(key, writer.get(key));
                }
            }
        }
        JsonObject reply = DatingServer.ok(DatingServer.page(call, items));
        reply.addProperty("total", items.size());
        return reply;
    }
}
