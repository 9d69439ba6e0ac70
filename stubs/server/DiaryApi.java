// Stand-in for the app's backend, diary part (the real server can't be had): writing, editing,
// reading and deleting diaries (logs and articles, kept in UserInfoApi's diary store, which the
// profile's lists read), their comments (a tree by parentId, kept here per diary id in the order
// written), likes and favorites (toggled by the caller; kept here), and the caller's favorites.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.DatingServer.ids;
import static server.DatingServer.text;

public class DiaryApi {
    /** The parentId of a comment on the diary itself rather than on another comment. */
    public static final String TOP_LEVEL = "00000-00000-00000-00000";
    /** Fields a diary takes from its column or its writer, not from a request. */
    static final Set<String> NOT_STORED = Set.of("id", "userId", "columnName", "columnDescribe", "lastModifiedDate");

    private final DatingServer server;
    /** diary id to its comments, oldest first */
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    /** diary id to the ids of the users who like it */
    private final Map<String, Set<String>> likes = new HashMap<>();
    /** user id to the ids of the diaries it keeps as favorites, oldest first */
    private final Map<String, Set<String>> favorites = new HashMap<>();

    public DiaryApi(DatingServer server) {
        this.server = server;
        String path = "health-companion/PersonalDiary/";
        server.route(path + "comment", false, this::comment);
        server.route(path + "delComment", false, this::delComment);
        server.route(path + "getCommentDiaryById", false, this::commentTree);
        server.route(path + "addDiary", false, this::addDiary);
        server.route(path + "updatePersonalDiary", false, this::editForm);
        server.route(path + "updatePersonalDiaryPublishingEditor", false, this::updateDiary);
        server.route(path + "selectPersonalDiaryOne/{id}", false, this::diary);
        server.route(path + "deletePersonalDiary", false, this::deleteDiaries);
        server.route(path + "like", false, this::like);
        server.route(path + "favorite", false, this::favorite);
        server.route(path + "listFavorite", false, this::listFavorite);
    }

    /** The comments on the diary, oldest first. */
    public synchronized List<JsonObject> comments(String diaryId) {
        return new ArrayList<>(comments.getOrDefault(diaryId, List.of()));
    }

    /** The number of users who like the diary. */
    public synchronized int likes(String diaryId) {
        return likes.getOrDefault(diaryId, Set.of()).size();
    }

    /** The ids of the users who like the diary, the first to like it first. */
    public synchronized List<String> likers(String diaryId) {
        return new ArrayList<>(likes.getOrDefault(diaryId, Set.of()));
    }

    /** Whether the user likes the diary. */
    public synchronized boolean likes(String diaryId, String userId) {
        return likes.getOrDefault(diaryId, Set.of()).contains(userId);
    }

    /** The ids of the user's favorite diaries, oldest first. */
    public synchronized List<String> favorites(String userId) {
        return new ArrayList<>(favorites.getOrDefault(userId, Set.of()));
    }

    /** Stores the caller's comment on the diary, under the comment it answers when parentId names one; its writer's strangersComment may refuse it. */
    synchronized JsonObject comment(DatingServer.Call call) {
        String content = call.str("content");
        String diaryId = call.str("diaryId");
        if (content == null || content.trim().isEmpty()) {
            return DatingServer.fail("请输入评论内容");
        }
        if (diaryId == null || diaryId.isEmpty()) {
            return DatingServer.fail("日志不存在");
        }
        JsonObject diary = server.userInfo.diaries.get(diaryId);
        if (diary != null && !server.settings.allows(text(diary, "userId"), "strangersComment", call.myId())) {
            return DatingServer.fail("对方只接受好友的评论");
        }
        String parentId = call.str("parentId");
        Date now = new Date();
        JsonObject comment = new JsonObject();
        comment.addProperty("id", DatingServer.newId());
        comment.addProperty("diaryId", diaryId);
        comment.addProperty("parentId", parentId == null || parentId.isEmpty() ? TOP_LEVEL : parentId);
        comment.addProperty("userId", call.myId());
        comment.addProperty("nickname", call.me.get("nickname").getAsString());
        comment.addProperty("avatar", call.me.get("avatar").getAsString());
        comment.addProperty("gender", call.me.get("gender").getAsString());
        comment.addProperty("content", content);
        comment.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(now));
        comment.addProperty("time", new SimpleDateFormat("HH:mm").format(now));
        comments.computeIfAbsent(diaryId, id -> new ArrayList<>()).add(comment);
        return DatingServer.envelope(200, true, "评论成功", null);
    }

    /** Removes the caller's last comment with the given diaryId, parentId and content, and the answers to it. */
    synchronized JsonObject delComment(DatingServer.Call call) {
        String myId = call.myId();
        String parentId = call.str("parentId") == null || call.str("parentId").isEmpty() ? TOP_LEVEL : call.str("parentId");
        List<JsonObject> onDiary = comments.getOrDefault(String.valueOf(call.str("diaryId")), new ArrayList<>());
        for (int i = onDiary.size() - 1; i >= 0; i--) {
            JsonObject comment = onDiary.get(i);
            if (myId.equals(text(comment, "userId")) && parentId.equals(text(comment, "parentId"))
                    && text(comment, "content").equals(call.str("content"))) {
                Set<String> gone = new LinkedHashSet<>(List.of(text(comment, "id")));
                for (JsonObject other : onDiary) {
                    if (gone.contains(text(other, "parentId"))) {
                        gone.add(text(other, "id"));
                    }
                }
                onDiary.removeIf(other -> gone.contains(text(other, "id")));
                return DatingServer.envelope(200, true, "删除成功", null);
            }
        }
        return DatingServer.fail("评论不存在");
    }

    /** One page (headers pageNum, pageSize) of the diary's comments, each with the answers to it in childCommentList. */
    synchronized JsonObject commentTree(DatingServer.Call call) {
        List<JsonObject> onDiary = comments.getOrDefault(String.valueOf(call.str("id")), List.of());
        List<JsonObject> tree = new ArrayList<>();
        answers(onDiary, TOP_LEVEL).forEach(comment -> tree.add(comment.getAsJsonObject()));
        return DatingServer.ok(DatingServer.page(call, tree));
    }

    /** The comments answering the given one, each with its own answers and their number. */
    static JsonArray answers(List<JsonObject> onDiary, String parentId) {
        JsonArray answers = new JsonArray();
        for (JsonObject comment : onDiary) {
            if (parentId.equals(text(comment, "parentId"))) {
                JsonObject item = comment.deepCopy();
                JsonArray children = answers(onDiary, text(comment, "id"));
                item.add("childCommentList", children);
                item.addProperty("commentNumber", children.size());
                item.addProperty("name", text(comment, "nickname"));
                answers.add(item);
            }
        }
        return answers;
    }

    /** Keeps a new diary of the caller with the fields sent (opinion "0" unless given). */
    JsonObject addDiary(DatingServer.Call call) {
        JsonObject diary = new JsonObject();
        copy(call.body, diary);
        diary.addProperty("userId", call.myId());
        if (!diary.has("opinion")) {
            diary.addProperty("opinion", "0");
        }
        server.userInfo.keep(server.userInfo.diaries, diary);
        return DatingServer.envelope(200, true, "发布成功", null);
    }

    /** The caller's diary (id) as the editor reads it: pictures as a comma string and a list, its column and topic named. */
    JsonObject editForm(DatingServer.Call call) {
        JsonObject diary = server.userInfo.diaries.get(String.valueOf(call.str("id")));
        if (diary == null || !call.myId().equals(text(diary, "userId"))) {
            return DatingServer.ok(null);
        }
        JsonObject form = server.userInfo.diaryItem(diary);
        JsonObject column = server.userInfo.columns.get(text(diary, "columnId"));
        form.addProperty("columnDescribe", column == null ? "" : text(column, "columnDescribe"));
        form.addProperty("personalTopic", server.topics.name(text(diary, "personalTopic")));
        return DatingServer.ok(form);
    }

    /** Changes the caller's diary (id) to the fields sent, dated now. */
    JsonObject updateDiary(DatingServer.Call call) {
        JsonObject diary = server.userInfo.diaries.get(String.valueOf(call.str("id")));
        if (diary == null || !call.myId().equals(text(diary, "userId"))) {
            return DatingServer.fail("日志不存在");
        }
        synchronized (diary) {
            copy(call.body, diary);
            diary.addProperty("lastModifiedDate", DatingServer.now());
        }
        return DatingServer.envelope(200, true, "保存成功", null);
    }

    /**
     * The diary (last path segment), if the caller may see it, as its page reads it: pictures as a list and a comma string,
     * date and time, the numbers of comments, likes and favorites, and whether the caller likes
     * it (likeFlag) and keeps it (collect).
     */
    JsonObject diary(DatingServer.Call call) {
        String id = call.pathId();
        JsonObject diary = server.userInfo.diaries.get(id);
        String myId = call.myId();
        if (diary == null || !server.visible(diary, "permission", myId)) {
            return DatingServer.fail(diary == null ? "日志不存在" : "没有权限查看");
        }
        JsonObject detail = server.userInfo.diaryItem(diary);
        detail.add("personalImages", detail.get("personalImagesList"));
        detail.addProperty("personalImagesStr", String.join(",", pictures(detail)));
        synchronized (this) {
            detail.addProperty("likeFlag", likes(id, myId));
            detail.addProperty("collect", favorites.getOrDefault(myId, Set.of()).contains(id));
            detail.addProperty("collectNum", favorites.values().stream().filter(kept -> kept.contains(id)).count());
        }
        detail.addProperty("shareNumber", 0);
        return DatingServer.ok(detail);
    }

    /** Deletes the caller's diaries of the ids (diaryId, a list), with their comments, likes and places in favorites. */
    JsonObject deleteDiaries(DatingServer.Call call) {
        String myId = call.myId();
        List<String> deleted = new ArrayList<>();
        for (String id : ids(call.body.get("diaryId"))) {
            JsonObject diary = server.userInfo.diaries.get(id);
            if (diary != null && myId.equals(text(diary, "userId"))) {
                server.userInfo.diaries.remove(id);
                deleted.add(id);
            }
        }
        if (deleted.isEmpty()) {
            return DatingServer.fail("日志不存在");
        }
        synchronized (this) {
            for (String id : deleted) {
                comments.remove(id);
                likes.remove(id);
                favorites.values().forEach(kept -> kept.remove(id));
            }
        }
        return DatingServer.envelope(200, true, "删除成功", null);
    }

    /** Likes the diary (id) for the caller (if its writer's strangersPraise lets it), or takes the like back; the message says which ("取消" when taken back). */
    JsonObject like(DatingServer.Call call) {
        String id = String.valueOf(call.str("id"));
        if (!server.userInfo.diaries.containsKey(id)) {
            return DatingServer.fail("日志不存在");
        }
        if (!likes(id, call.myId()) && !server.settings.allows(text(server.userInfo.diaries.get(id), "userId"), "strangersPraise", call.myId())) {
            return DatingServer.fail("对方只接受好友的点赞");
        }
        synchronized (this) {
            Set<String> users = likes.computeIfAbsent(id, key -> new LinkedHashSet<>());
            boolean added = users.add(call.myId());
            if (!added) {
                users.remove(call.myId());
            }
            return DatingServer.envelope(200, true, added ? "点赞成功" : "取消点赞成功", null);
        }
    }

    /** Keeps the diary (id) among the caller's favorites, or drops it from them. */
    JsonObject favorite(DatingServer.Call call) {
        String id = String.valueOf(call.str("id"));
        if (!server.userInfo.diaries.containsKey(id)) {
            return DatingServer.fail("日志不存在");
        }
        synchronized (this) {
            Set<String> kept = favorites.computeIfAbsent(call.myId(), key -> new LinkedHashSet<>());
            boolean added = kept.add(id);
            if (!added) {
                kept.remove(id);
            }
            return DatingServer.envelope(200, true, added ? "收藏成功" : "取消收藏成功", null);
        }
    }

    /** One page (headers pageNum, pageSize) of the caller's favorite diaries, the last kept first. */
    JsonObject listFavorite(DatingServer.Call call) {
        List<JsonObject> items = new ArrayList<>();
        for (String id : favorites(call.myId())) {
            JsonObject diary = server.userInfo.diaries.get(id);
            if (diary != null) {
                items.add(0, server.userInfo.diaryItem(diary));
            }
        }
        return DatingServer.ok(DatingServer.page(call, items));
    }

    /** Copies the request's fields that a diary keeps, leaving out those sent empty (null). */
    private static void copy(JsonObject body, JsonObject diary) {
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (!NOT_STORED.contains(field.getKey()) && !field.getValue().isJsonNull()) {
                diary.add(field.getKey(), field.getValue().deepCopy());
            }
        }
    }

    private static List<String> pictures(JsonObject item) {
        List<String> pictures = new ArrayList<>();
        item.getAsJsonArray("personalImagesList").forEach(picture -> pictures.add(picture.getAsString()));
        return pictures;
    }
}
