// Stand-in for the app's backend, profile page part (the real server can't be had): a user's
// page as the app reads it (personalData/selectPersonalDataById: the user document with counts
// and flags from the follows, visits, flowers and friendships stored here and in HomeApi), the
// user's logs and columns (PersonalDiary/listDiary, from the diary and column stores kept here),
// the system's background pictures (sysBackgroundPicture/queryForList: plain pictures this server
// makes and serves), and friend requests (friendShip/invite: kept until they are answered; a
// request to join a society or shop opens its group chat, whose id goes back in result.msg).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.DatingServer.DATE;
import static server.DatingServer.ids;
import static server.DatingServer.text;

public class UserInfoApi {
    /** The system's background pictures: name and colour. */
    static final String[][] BACKGROUNDS = {{"晨曦", "f2b880"}, {"湖水", "5b9bd5"}, {"青山", "70ad47"},
            {"暮色", "7f5f9f"}, {"红枫", "c0504d"}, {"白雪", "e7e6e6"}};

    private final DatingServer server;
    /** diaries (logs and articles) by id: userId, opinion, columnId, the texts, pictures and dates as stored */
    public final Map<String, JsonObject> diaries = new ConcurrentHashMap<>();
    /** columns by id: userId, columnName, columnDescribe, columnPic, permission, lastModifiedDate */
    public final Map<String, JsonObject> columns = new ConcurrentHashMap<>();
    /**
     * Friend requests in the order sent: id, userId (from), friendId (to), friendType, displayName,
     * members, state ("0" waiting, "1" agreed); an agreed one is a friendship.
     */
    public final List<JsonObject> friendRequests = new ArrayList<>();
    private final List<byte[]> backgroundPictures = new ArrayList<>();

    public UserInfoApi(DatingServer server) {
        this.server = server;
        for (String[] background : BACKGROUNDS) {
            int index = backgroundPictures.size();
            backgroundPictures.add(DatingServer.jpeg(120, 80, Integer.parseInt(background[1], 16)));
            server.route("files/background-" + index + ".jpg", true, call -> {
                DatingServer.serveBytes(call.exchange, "image/jpeg", backgroundPictures.get(index));
                return null;
            });
        }
        server.route("health-companion/personalData/selectPersonalDataById", false, this::profile);
        server.route("health-companion/PersonalDiary/listDiary", false, this::listDiary);
        server.route("health-companion/sysBackgroundPicture/queryForList", false, this::backgrounds);
        server.route("health-companion/friendShip/invite", false, this::invite);
    }

    /** Keeps the document in the store under its id (a new one if it has none), dated now if undated. */
    public JsonObject keep(Map<String, JsonObject> store, JsonObject document) {
        if (!document.has("id")) {
            document.addProperty("id", DatingServer.newId());
        }
        if (!document.has("lastModifiedDate")) {
            document.addProperty("lastModifiedDate", DatingServer.now());
        }
        store.put(document.get("id").getAsString(), document);
        return document;
    }

    /** The ids of the user's friends (people) or of the societies and shops it joined (gender 3, 4), from the IM's friendships. */
    public List<String> friends(String userId, boolean societies) {
        List<String> ids = new ArrayList<>();
        for (String friendId : server.im.friendships.getOrDefault(userId, Map.of()).keySet()) {
            JsonObject friend = server.users.get(friendId);
            int gender = friend == null || !friend.has("gender") ? 0 : friend.get("gender").getAsInt();
            if ((gender > 2) == societies) {
                ids.add(friendId);
            }
        }
        return ids;
    }

    /**
     * The user's page: the stored profile, the counts of friends, joined societies, follows, fans
     * and visits, whether the caller follows the user and is a friend, its interests and labels
     * counted (ProfileApi.counted), and the user's albums the caller may see (AlbumApi).
     */
    JsonObject profile(DatingServer.Call call) {
        String id = call.str("id");
        JsonObject user = id == null ? null : server.users.get(id);
        if (user == null) {
            return DatingServer.fail("用户不存在");
        }
        String myId = call.myId();
        JsonObject page;
        synchronized (user) {
            page = user.deepCopy();
        }
        boolean following = server.home.isFollowing(myId, id);
        boolean friend = friends(id, false).contains(myId);
        page.addProperty("friendsNumber", friends(id, false).size());
        page.addProperty("dpstCount", friends(id, true).size());
        page.addProperty("followNumber", server.home.following(id).size());
        page.addProperty("fansStNumber", server.home.fans(id).size());
        page.addProperty("visitsStNumber", server.home.visitors(id).size());
        page.addProperty("flower", page.has("flower") ? page.get("flower").getAsInt() : 0);
        page.addProperty("followType", following);
        page.addProperty("follow", following);
        page.addProperty("friendStatus", friend);
        page.addProperty("friendStatusValue", friend ? 1 : 0);
        for (String list : new String[]{"interests", "labels"}) {
            if (page.has(list)) {
                page.add(list, ProfileApi.counted(server, page.getAsJsonArray(list)));
            }
        }
        page.add("hobbies", page.has("interests") ? page.get("interests") : new JsonArray());
        page.add("albums", server.albums.albumsOf(id, myId));
        for (String list : new String[]{"labels", "albums", "picVideo", "activity"}) {
            if (!page.has(list)) {
                page.add(list, new JsonArray());
            }
        }
        return DatingServer.ok(page);
    }

    /**
     * One page (headers pageNum, pageSize) of the user's entries that the caller may see, newest
     * first: opinion "0" its logs; "1" its columns, each with the number of its articles, and its
     * articles outside any column.
     */
    JsonObject listDiary(DatingServer.Call call) {
        String userId = String.valueOf(call.str("id"));
        String myId = call.myId();
        String opinion = call.str("opinion") == null ? "0" : call.str("opinion");
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject diary : diaries.values()) {
            String diaryOpinion = diary.has("opinion") ? text(diary, "opinion") : "0";
            if (userId.equals(text(diary, "userId")) && opinion.equals(diaryOpinion)
                    && ("0".equals(opinion) || text(diary, "columnId").isEmpty()) && server.visible(diary, "permission", myId)) {
                entries.add(diaryItem(diary));
            }
        }
        if ("1".equals(opinion)) {
            for (JsonObject column : columns.values()) {
                if (userId.equals(text(column, "userId")) && server.visible(column, "permission", myId)) {
                    entries.add(columnItem(column));
                }
            }
        }
        entries.sort(Comparator.comparing((JsonObject entry) -> text(entry, "lastModifiedDate")).reversed());
        return DatingServer.ok(DatingServer.page(call, entries));
    }

    /**
     * A log as the lists read it: its pictures both as a comma string and as a list, its dates
     * shown, its numbers of likes and comments.
     */
    JsonObject diaryItem(JsonObject diary) {
        JsonObject item = diary.deepCopy();
        item.addProperty("diaryId", text(diary, "id"));
        List<String> pictures = new ArrayList<>();
        JsonElement images = diary.get("personalImages");
        if (images != null && images.isJsonArray()) {
            images.getAsJsonArray().forEach(image -> pictures.add(image.getAsString()));
        } else if (!text(diary, "personalImages").isEmpty()) {
            pictures.addAll(List.of(text(diary, "personalImages").split(",")));
        }
        JsonArray list = new JsonArray();
        pictures.forEach(list::add);
        item.addProperty("personalImages", String.join(",", pictures));
        item.add("personalImagesList", list);
        item.add("personalImagesStr", list);
        JsonObject column = columns.get(text(diary, "columnId"));
        if (column != null) {
            item.addProperty("columnName", text(column, "columnName"));
            item.addProperty("columnPic", text(column, "columnPic"));
        }
        item.addProperty("likeNumber", server.diaries.likes(text(diary, "id")));
        item.addProperty("commentNumber", server.diaries.comments(text(diary, "id")).size());
        dated(item);
        return item;
    }

    /** A column as the lists read it: the column's own fields and the number of articles in it. */
    private JsonObject columnItem(JsonObject column) {
        JsonObject item = column.deepCopy();
        String id = text(column, "id");
        item.addProperty("columnId", id);
        item.addProperty("count", diaries.values().stream().filter(diary -> id.equals(text(diary, "columnId"))).count());
        dated(item);
        return item;
    }

    /** Adds date, time and the shown date (lastModifiedDateL) from lastModifiedDate. */
    private static void dated(JsonObject item) {
        try {
            Date date = new SimpleDateFormat(DATE).parse(text(item, "lastModifiedDate"));
            item.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(date));
            item.addProperty("time", new SimpleDateFormat("HH:mm").format(date));
            item.addProperty("lastModifiedDateL", new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException("lastModifiedDate is not " + DATE + ": " + item, e);
        }
    }

    /** One page of the system's background pictures, with the number of pages. */
    JsonObject backgrounds(DatingServer.Call call) {
        List<JsonObject> pictures = new ArrayList<>();
        for (int i = 0; i < BACKGROUNDS.length; i++) {
            JsonObject picture = new JsonObject();
            picture.addProperty("id", "background-" + i);
            picture.addProperty("name", BACKGROUNDS[i][0]);
            picture.addProperty("path", server.baseUrl() + "files/background-" + i + ".jpg");
            pictures.add(picture);
        }
        int size = Math.max(1, call.header("pageSize", 10));
        JsonObject reply = DatingServer.ok(DatingServer.page(call, pictures));
        reply.addProperty("pageTotals", (pictures.size() + size - 1) / size);
        return reply;
    }

    /**
     * A request from the caller to each user of friendId (one id or "a,b,c") to become friends
     * (friendType "1", told to them as an IM contact notification) or to join a society or shop
     * ("2", "3": the caller and the members join its group chat, whose id is the reply's
     * result.msg). It waits there until answered; a repeated request replaces the waiting one. A
     * user who turned addFriendButton off takes friend requests from friends only.
     */
    JsonObject invite(DatingServer.Call call) {
        String myId = call.myId();
        String friendIds = call.str("friendId");
        if (friendIds == null || friendIds.isEmpty()) {
            return DatingServer.fail("用户不存在");
        }
        for (String friendId : friendIds.split(",")) {
            if (!server.users.containsKey(friendId.trim())) {
                return DatingServer.fail("用户不存在");
            }
            if ((call.str("friendType") == null || "1".equals(call.str("friendType")))
                    && !server.settings.allows(friendId.trim(), "addFriendButton", myId)) {
                return DatingServer.fail("对方不接受好友申请");
            }
        }
        String groupId = "";
        synchronized (this) {
            for (String friendId : friendIds.split(",")) {
                friendRequests.removeIf(request -> "0".equals(text(request, "state"))
                        && myId.equals(text(request, "userId")) && friendId.trim().equals(text(request, "friendId")));
                JsonObject request = new JsonObject();
                request.addProperty("id", DatingServer.newId());
                request.addProperty("userId", myId);
                request.addProperty("friendId", friendId.trim());
                request.addProperty("friendType", call.str("friendType") == null ? "1" : call.str("friendType"));
                request.addProperty("displayName", call.str("displayName"));
                request.add("members", call.body.get("members"));
                request.addProperty("state", "0");
                request.addProperty("createdDate", DatingServer.now());
                friendRequests.add(request);
                if ("1".equals(text(request, "friendType"))) {
                    server.friends.notifyContact("Request", myId, friendId.trim(), "请求添加你为好友");
                } else {
                    groupId = server.map.societyGroup(friendId.trim(), members(call.body.get("members"), myId)).get("id").getAsString();
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("msg", groupId);
        JsonObject reply = DatingServer.ok(null);
        reply.add("result", result);
        return reply;
    }

    /** The ids of a request's members ([{id, groupId: name}]) and the caller's. */
    private static List<String> members(JsonElement members, String myId) {
        List<String> memberIds = new ArrayList<>(List.of(myId));
        memberIds.addAll(ids(members));
        return memberIds;
    }
}
