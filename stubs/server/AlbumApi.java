// Stand-in for the app's backend, albums part (the real server can't be had): a user's albums
// (personalPicVideo/add|update|deletePersonalAlbum; the profile page lists them through
// UserInfoApi), the pictures and videos kept in them (addPersonalPicVideo, deletePersonalPicVideo,
// queryPicVideoForList/{albumId}, getPersonalPicVideoById/{id}), favorites (collectionPicVideo,
// deleteCollectionPicVideo, queryCollectionList), likes (updatePersonalPicVideoClick), album and
// card covers (settingPersonalAlbumCover; settingPersonalCover keeps the user's picVideoCover list
// that the home cards show) and comments (comment, getComment), all kept in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.DatingServer.ids;
import static server.DatingServer.newId;
import static server.DatingServer.now;
import static server.DatingServer.text;

public class AlbumApi {
    private final DatingServer server;
    /**
     * albums by id, in the order made: id, userId, name, authority (who sees it: 1 everyone, 2
     * friends, 3 close friends, 4 only the owner), coverId (the item chosen as its cover), createdDate
     */
    public final Map<String, JsonObject> albums = new LinkedHashMap<>();
    /** pictures (type 1) and videos (type 0) by id, in the order added: id, albumId, userId, type, picVideo, videoCutImg, address, createdDate */
    public final Map<String, JsonObject> media = new LinkedHashMap<>();
    /** user id -> item id -> the user's favorite entry (collectionId, createdDate), in the order collected */
    public final Map<String, Map<String, JsonObject>> favorites = new HashMap<>();
    /** item id -> the ids of the users who like it */
    public final Map<String, Set<String>> likes = new HashMap<>();
    /** item id -> its comments, oldest first */
    public final Map<String, List<JsonObject>> comments = new HashMap<>();

    public AlbumApi(DatingServer server) {
        this.server = server;
        route("addPersonalAlbum", this::addAlbum);
        route("updatePersonalAlbum", this::updateAlbum);
        route("deletePersonalAlbum", this::deleteAlbums);
        route("addPersonalPicVideo", this::addItems);
        route("deletePersonalPicVideo", this::deleteItems);
        route("queryPicVideoForList/{id}", this::albumItems);
        route("getPersonalPicVideoById/{id}", this::item);
        route("collectionPicVideo", this::collect);
        route("deleteCollectionPicVideo", this::uncollect);
        route("queryCollectionList", this::collection);
        route("updatePersonalPicVideoClick", this::like);
        route("settingPersonalAlbumCover", this::albumCover);
        route("settingPersonalCover", this::cardCover);
        route("comment", this::comment);
        route("getComment", this::readComments);
    }

    private void route(String name, DatingServer.Handler handler) {
        server.route("health-companion/personalPicVideo/" + name, false, call -> {
            synchronized (this) {
                return handler.handle(call);
            }
        });
    }

    /** The user's albums that the viewer may see, newest first, as the profile page lists them. */
    public synchronized JsonArray albumsOf(String userId, String viewerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject album : albums.values()) {
            if (userId.equals(text(album, "userId")) && server.visible(album, "authority", viewerId)) {
                JsonObject item = album.deepCopy();
                List<JsonObject> items = itemsOf(text(album, "id"));
                JsonObject cover = media.get(text(album, "coverId"));
                item.addProperty("cover", cover != null ? image(cover) : items.isEmpty() ? "" : image(items.get(0)));
                item.addProperty("picVideoCount", items.size());
                item.addProperty("sortCode", list.size());
                list.add(0, item);
            }
        }
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** The album's pictures and videos, newest first. */
    synchronized List<JsonObject> itemsOf(String albumId) {
        List<JsonObject> items = new ArrayList<>();
        media.values().stream().filter(item -> albumId.equals(text(item, "albumId"))).forEach(items::add);
        Collections.reverse(items);
        return items;
    }

    /** A new album of the caller's, seen by everyone until its authority is set. */
    JsonObject addAlbum(DatingServer.Call call) {
        String name = call.str("name");
        if (name == null || name.trim().isEmpty()) {
            return DatingServer.fail("请输入相册名称");
        }
        JsonObject album = new JsonObject();
        album.addProperty("id", newId());
        album.addProperty("userId", call.myId());
        album.addProperty("name", name.trim());
        album.addProperty("authority", 1);
        album.addProperty("createdDate", now());
        albums.put(text(album, "id"), album);
        return DatingServer.ok(null);
    }

    /** Renames the caller's album id (name), or gives the caller's albums ids the authority sent. */
    JsonObject updateAlbum(DatingServer.Call call) {
        List<String> ids = call.body.has("ids") ? list(call.body.get("ids")) : List.of(String.valueOf(call.str("id")));
        for (String id : ids) {
            if (!call.myId().equals(text(albums.getOrDefault(id, new JsonObject()), "userId"))) {
                return DatingServer.fail("相册不存在");
            }
        }
        for (String id : ids) {
            if (call.body.has("authority")) {
                albums.get(id).addProperty("authority", Integer.parseInt(call.str("authority")));
            }
            if (call.str("name") != null && !call.str("name").trim().isEmpty()) {
                albums.get(id).addProperty("name", call.str("name").trim());
            }
        }
        return DatingServer.ok(null);
    }

    /** Deletes the caller's albums ids with everything in them. */
    JsonObject deleteAlbums(DatingServer.Call call) {
        for (String id : list(call.body.get("ids"))) {
            if (call.myId().equals(text(albums.getOrDefault(id, new JsonObject()), "userId"))) {
                itemsOf(id).forEach(item -> removeItem(text(item, "id")));
                albums.remove(id);
            }
        }
        return DatingServer.ok(null);
    }

    /** Adds the pictures and videos picVideos ({type, picVideo, videoCutImg}) to the caller's album albumId. */
    JsonObject addItems(DatingServer.Call call) {
        JsonObject album = albums.get(String.valueOf(call.str("albumId")));
        if (album == null || !call.myId().equals(text(album, "userId"))) {
            return DatingServer.fail("相册不存在");
        }
        JsonElement picVideos = call.body.get("picVideos");
        if (picVideos == null || !picVideos.isJsonArray() || picVideos.getAsJsonArray().size() == 0) {
            return DatingServer.fail("请选择照片或视频");
        }
        for (JsonElement element : picVideos.getAsJsonArray()) {
            JsonObject sent = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", newId());
            item.addProperty("albumId", text(album, "id"));
            item.addProperty("userId", call.myId());
            item.addProperty("type", sent.has("type") ? sent.get("type").getAsInt() : 1);
            item.addProperty("picVideo", text(sent, "picVideo"));
            item.addProperty("videoCutImg", text(sent, "videoCutImg"));
            item.addProperty("address", String.valueOf(call.str("address")));
            item.addProperty("createdDate", now());
            media.put(text(item, "id"), item);
        }
        return DatingServer.ok(null);
    }

    /** Deletes the items ids from the caller's album albumId. */
    JsonObject deleteItems(DatingServer.Call call) {
        for (String id : list(call.body.get("ids"))) {
            JsonObject item = media.get(id);
            if (item != null && call.myId().equals(text(item, "userId")) && text(item, "albumId").equals(call.str("albumId"))) {
                removeItem(id);
            }
        }
        return DatingServer.ok(null);
    }

    /** Forgets the item, its likes, comments and favorites, and takes it off its owner's card. */
    private void removeItem(String id) {
        JsonObject item = media.remove(id);
        likes.remove(id);
        comments.remove(id);
        favorites.values().forEach(entries -> entries.remove(id));
        JsonObject owner = server.users.get(text(item, "userId"));
        if (owner != null) {
            synchronized (owner) {
                owner.add("picVideoCover", cardCovers(owner, id, null));
            }
        }
    }

    /** The album's items grouped by the day they were added, newest first. */
    JsonObject albumItems(DatingServer.Call call) {
        return DatingServer.ok(byDay(itemsOf(call.pathId())));
    }

    /** The favorites of user id (the caller when none is sent), grouped by the day collected, newest first. */
    JsonObject collection(DatingServer.Call call) {
        String userId = call.str("id") == null ? call.myId() : call.str("id");
        List<JsonObject> items = new ArrayList<>();
        favorites.getOrDefault(userId, Map.of()).forEach((id, entry) -> {
            JsonObject item = media.get(id).deepCopy();
            item.addProperty("collectionId", text(entry, "collectionId"));
            item.addProperty("createdDate", text(entry, "createdDate"));
            items.add(0, item);
        });
        return DatingServer.ok(byDay(items));
    }

    /** {dateStr, dateValue: [items]} per day, in the order the items come. */
    private JsonArray byDay(List<JsonObject> items) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject item : items) {
            String day = text(item, "createdDate").substring(0, 10);
            JsonObject shown = item.deepCopy();
            shown.addProperty("date", day);
            shown.addProperty("clicks", likes.getOrDefault(text(item, "id"), Set.of()).size());
            days.computeIfAbsent(day, d -> new JsonArray()).add(shown);
        }
        JsonArray groups = new JsonArray();
        days.forEach((day, values) -> {
            JsonObject group = new JsonObject();
            group.addProperty("dateStr", day);
            group.add("dateValue", values);
            groups.add(group);
        });
        return groups;
    }

    /**
     * One item as its page shows it, for the caller: likes and favorites (and whether the caller
     * gave them), comments, and the cover flags (1 when it is not its album's or its owner's card
     * cover, 0 when it is).
     */
    JsonObject item(DatingServer.Call call) {
        JsonObject item = media.get(call.pathId());
        if (item == null) {
            return DatingServer.fail("照片或视频不存在");
        }
        String id = text(item, "id");
        JsonObject detail = item.deepCopy();
        Set<String> likers = likes.getOrDefault(id, Set.of());
        long collectors = favorites.values().stream().filter(entries -> entries.containsKey(id)).count();
        detail.addProperty("clicks", likers.size());
        detail.addProperty("clickFlag", likers.contains(call.myId()));
        detail.addProperty("collectionCount", collectors);
        detail.addProperty("collectionFlag", favorites.getOrDefault(call.myId(), Map.of()).containsKey(id));
        detail.addProperty("commentNumber", comments.getOrDefault(id, List.of()).size());
        detail.addProperty("isAlbumCover", id.equals(text(albums.getOrDefault(text(item, "albumId"), new JsonObject()), "coverId")) ? 0 : 1);
        detail.addProperty("isCover", onCard(server.users.get(text(item, "userId")), id) ? 0 : 1);
        detail.addProperty("videoUrl", item.get("type").getAsInt() == 0 ? text(item, "picVideo") : "");
        detail.addProperty("date", text(item, "createdDate").substring(0, 10));
        detail.addProperty("time", text(item, "createdDate").substring(11, 16));
        return DatingServer.ok(detail);
    }

    /** Puts the item id among the caller's favorites. */
    JsonObject collect(DatingServer.Call call) {
        String id = String.valueOf(call.str("id"));
        if (!media.containsKey(id)) {
            return DatingServer.fail("照片或视频不存在");
        }
        favorites.computeIfAbsent(call.myId(), user -> new LinkedHashMap<>()).computeIfAbsent(id, item -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("collectionId", newId());
            entry.addProperty("createdDate", now());
            return entry;
        });
        return DatingServer.ok(null);
    }

    /** Takes the entries ids (favorite ids, or the items' own ids) out of the caller's favorites. */
    JsonObject uncollect(DatingServer.Call call) {
        List<String> ids = list(call.body.get("ids"));
        favorites.getOrDefault(call.myId(), new HashMap<>()).entrySet()
                .removeIf(entry -> ids.contains(entry.getKey()) || ids.contains(text(entry.getValue(), "collectionId")));
        return DatingServer.ok(null);
    }

    /** The caller likes the item id (if its owner's strangersPraise lets it), or takes the like back. */
    JsonObject like(DatingServer.Call call) {
        String id = String.valueOf(call.str("id"));
        if (!media.containsKey(id)) {
            return DatingServer.fail("照片或视频不存在");
        }
        Set<String> likers = likes.computeIfAbsent(id, item -> new HashSet<>());
        if (!likers.contains(call.myId()) && !server.settings.allows(text(media.get(id), "userId"), "strangersPraise", call.myId())) {
            return DatingServer.fail("对方只接受好友的点赞");
        }
        if (!likers.remove(call.myId())) {
            likers.add(call.myId());
        }
        return DatingServer.ok(null);
    }

    /** The caller's item id becomes its album's cover, or stops being it. */
    JsonObject albumCover(DatingServer.Call call) {
        JsonObject item = media.get(String.valueOf(call.str("id")));
        if (item == null || !call.myId().equals(text(item, "userId"))) {
            return DatingServer.fail("照片或视频不存在");
        }
        JsonObject album = albums.get(text(item, "albumId"));
        if (text(item, "id").equals(text(album, "coverId"))) {
            album.remove("coverId");
        } else {
            album.addProperty("coverId", text(item, "id"));
        }
        return DatingServer.ok(null);
    }

    /** The caller's item id goes first on the caller's card (picVideoCover), or comes off it. */
    JsonObject cardCover(DatingServer.Call call) {
        JsonObject item = media.get(String.valueOf(call.str("id")));
        if (item == null || !call.myId().equals(text(item, "userId"))) {
            return DatingServer.fail("照片或视频不存在");
        }
        synchronized (call.me) {
            boolean onCard = onCard(call.me, text(item, "id"));
            call.me.add("picVideoCover", cardCovers(call.me, onCard ? text(item, "id") : null, onCard ? null : item));
        }
        return DatingServer.ok(null);
    }

    private static boolean onCard(JsonObject user, String id) {
        synchronized (user) {
            if (user.has("picVideoCover")) {
                for (JsonElement cover : user.getAsJsonArray("picVideoCover")) {
                    if (text(cover.getAsJsonObject(), "id").equals(id)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /** The user's card covers without the item dropped, with the item added first (as a card reads it). */
    private JsonArray cardCovers(JsonObject user, String dropped, JsonObject added) {
        JsonArray covers = new JsonArray();
        if (added != null) {
            JsonObject cover = new JsonObject();
            for (String key : new String[]{"id", "type", "picVideo", "videoCutImg"}) {
                cover.add(key, added.get(key));
            }
            cover.addProperty("clicks", likes.getOrDefault(text(added, "id"), Set.of()).size());
            cover.add("picVideoAuthority", albums.get(text(added, "albumId")).get("authority"));
            covers.add(cover);
        }
        if (user.has("picVideoCover")) {
            for (JsonElement cover : user.getAsJsonArray("picVideoCover")) {
                if (!text(cover.getAsJsonObject(), "id").equals(dropped)) {
                    covers.add(cover);
                }
            }
        }
        return covers;
    }

    /** Stores the caller's comment on the item picvideoId, under the comment parentId answers when it names one; its owner's strangersComment may refuse it. */
    JsonObject comment(DatingServer.Call call) {
        String content = call.str("content");
        String id = String.valueOf(call.str("picvideoId"));
        if (content == null || content.trim().isEmpty()) {
            return DatingServer.fail("请输入评论内容");
        }
        if (!media.containsKey(id)) {
            return DatingServer.fail("照片或视频不存在");
        }
        if (!server.settings.allows(text(media.get(id), "userId"), "strangersComment", call.myId())) {
            return DatingServer.fail("对方只接受好友的评论");
        }
        List<JsonObject> list = comments.computeIfAbsent(id, item -> new ArrayList<>());
        JsonObject parent = list.stream().filter(c -> text(c, "id").equals(call.str("parentId"))).findFirst().orElse(null);
        String now = now();
        JsonObject comment = new JsonObject();
        comment.addProperty("id", newId());
        comment.addProperty("parentId", parent == null ? "" : text(parent, "id"));
        for (String key : new String[]{"nickname", "avatar", "gender"}) {
            comment.add(key, call.me.get(key));
        }
        comment.addProperty("userId", call.myId());
        comment.addProperty("content", content);
        comment.addProperty("createdDate", now);
        comment.addProperty("date", now.substring(0, 10));
        comment.addProperty("time", now.substring(11, 16));
        if (parent != null) {
            comment.add("tonickname", parent.get("nickname"));
            comment.add("toUserId", parent.get("userId"));
        }
        list.add(comment);
        return DatingServer.envelope(200, true, "评论成功", null);
    }

    /** The comments on the item (query id), oldest first. */
    JsonObject readComments(DatingServer.Call call) {
        return DatingServer.ok(comments.getOrDefault(call.query("id"), List.of()));
    }

    /** The picture an item shows: a picture itself, a video's cover. */
    private static String image(JsonObject item) {
        return item.get("type").getAsInt() == 0 ? text(item, "videoCutImg") : text(item, "picVideo");
    }

    /** A JSON array of ids, or ids in one comma-separated string. */
    private static List<String> list(JsonElement value) {
        if (value == null || value.isJsonNull() || value.isJsonArray()) {
            return ids(value);
        }
        List<String> ids = new ArrayList<>();
        for (String id : value.getAsString().split(",")) {
            ids.add(id.trim());
        }
        return ids;
    }
}
