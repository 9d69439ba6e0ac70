// Stand-in for the app's backend, diary part (the real server can't be had): comments on a diary
// (PersonalDiary/comment), kept in memory per diary id, in the order written.
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DiaryApi {
    /** The parentId of a comment on the diary itself rather than on another comment. */
    public static final String TOP_LEVEL = "00000-00000-00000-00000";

    /** diary id to its comments, oldest first */
    private final Map<String, List<JsonObject>> comments = new HashMap<>();

    public DiaryApi(DatingServer server) {
        server.route("health-companion/PersonalDiary/comment", false, this::comment);
    }

    /** The comments on the diary, oldest first. */
    public synchronized List<JsonObject> comments(String diaryId) {
        return new ArrayList<>(comments.getOrDefault(diaryId, List.of()));
    }

    /** Stores the caller's comment on the diary, under the comment it answers when parentId names one. */
    synchronized JsonObject comment(DatingServer.Call call) {
        String content = call.str("content");
        String diaryId = call.str("diaryId");
        if (content == null || content.trim().isEmpty()) {
            return DatingServer.fail("请输入评论内容");
        }
        if (diaryId == null || diaryId.isEmpty()) {
            return DatingServer.fail("日志不存在");
        }
        String parentId = call.str("parentId");
        Date now = new Date();
        JsonObject comment = new JsonObject();
        comment.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        comment.addProperty("diaryId", diaryId);
        comment.addProperty("parentId", parentId == null || parentId.isEmpty() ? TOP_LEVEL : parentId);
        comment.addProperty("userId", call.me.get("id").getAsString());
        comment.addProperty("nickname", call.me.get("nickname").getAsString());
        comment.addProperty("avatar", call.me.get("avatar").getAsString());
        comment.addProperty("gender", call.me.get("gender").getAsString());
        comment.addProperty("content", content);
        comment.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(now));
        comment.addProperty("time", new SimpleDateFormat("HH:mm").format(now));
        comments.computeIfAbsent(diaryId, id -> new ArrayList<>()).add(comment);
        return DatingServer.envelope(200, true, "评论成功", null);
    }
}
