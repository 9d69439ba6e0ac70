// Stand-in for the app's backend, group administration part (the real server can't be had): a
// group's name, cover and a
// member's nickname in it, the owner's transfer, adding members (or joining by a group's QR
// code), removing them (or leaving), the managers, muting and unmuting members, and dismissing
// the group. It writes ImApi's groups, whose members the IM relay delivers group messages to.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static server.DatingServer.ids;
import static server.DatingServer.text;

public class GroupApi {
    /** A member's isGroupOwner: the owner, a manager, anyone else; isGag of a muted member. */
    public static final int OWNER = 1;
    public static final int MANAGER = 3;
    public static final int MEMBER = 0;
    public static final int GAGGED = 2;

    private final DatingServer server;

    public GroupApi(DatingServer server) {
        this.server = server;
        String base = "health-companion/groupShip/";
        server.route(base + "updateGroupInfo", false, this::updateGroupInfo);
        server.route(base + "addToGroup", false, this::addToGroup);
        server.route(base + "quitGroup", false, this::quitGroup);
        server.route(base + "settingGroupAdmin", false, this::settingGroupAdmin);
        server.route(base + "addGagGroupShip", false, call -> setGag(call, GAGGED));
        server.route(base + "delGagGroupShip", false, call -> setGag(call, 0));
        server.route(base + "dismissGroup", false, this::dismissGroup);
    }

    /**
     * The group as the caller reads it: its members, each with the letter of the name shown (the
     * nickname in the group, else the user's), and the caller's own nickname in it.
     */
    public JsonObject groupInfo(String groupId, String userId) {
        JsonObject info = server.im.groupInfo(groupId);
        for (JsonElement item : info.getAsJsonArray("lstGroupShip")) {
            JsonObject member = item.getAsJsonObject();
            member.addProperty("displayAcronym", FriendsApi.letter(text(member, member.has("displayName") ? "displayName" : "nickname")));
        }
        JsonObject mine = server.im.groups.get(groupId).getAsJsonObject("members").getAsJsonObject(userId);
        if (mine != null && mine.has("displayName")) {
            info.add("groupNickname", mine.get("displayName"));
        }
        return info;
    }

    private static int role(JsonObject group, String userId) {
        JsonObject member = group.getAsJsonObject("members").getAsJsonObject(userId);
        return member == null ? -1 : member.get("isGroupOwner").getAsInt();
    }

    /** {id, groupName?, groupCover?, groupNickname? (the caller's), activeStatus?, groupOwner? (the owner only)}. */
    JsonObject updateGroupInfo(DatingServer.Call call) {
        JsonObject group = server.im.groups.get(String.valueOf(call.str("id")));
        if (group == null || role(group, call.myId()) < 0) {
            return DatingServer.fail("你不在此群中");
        }
        String owner = call.str("groupOwner");
        boolean transfer = owner != null && !owner.isEmpty() && !owner.equals(call.myId());
        synchronized (group) {
            if (transfer && (role(group, call.myId()) != OWNER || role(group, owner) < 0)) {
                return DatingServer.fail("只有群主能把群转让给群成员");
            }
            for (String key : new String[]{"groupName", "groupCover", "activeStatus"}) {
                if (call.str(key) != null && !call.str(key).isEmpty()) {
                    group.addProperty(key, call.str(key));
                }
            }
            if (call.str("groupNickname") != null && !call.str("groupNickname").isEmpty()) {
                group.getAsJsonObject("members").getAsJsonObject(call.myId()).addProperty("displayName", call.str("groupNickname"));
            }
            if (transfer) {
                group.getAsJsonObject("members").getAsJsonObject(call.myId()).addProperty("isGroupOwner", MEMBER);
                group.getAsJsonObject("members").getAsJsonObject(owner).addProperty("isGroupOwner", OWNER);
                group.addProperty("groupOwner", owner);
            }
        }
        return DatingServer.ok(null);
    }

    /** {id, lstUserId}: a member adds users; one who is not a member may add only himself (a scanned group code). */
    JsonObject addToGroup(DatingServer.Call call) {
        JsonObject group = server.im.groups.get(String.valueOf(call.str("id")));
        if (group == null) {
            return DatingServer.fail("群不存在");
        }
        List<String> added = ids(call.body.get("lstUserId"));
        synchronized (group) {
            if (role(group, call.myId()) < 0 && !added.equals(List.of(call.myId()))) {
                return DatingServer.fail("你不在此群中");
            }
            JsonObject members = group.getAsJsonObject("members");
            for (String userId : added) {
                if (server.users.containsKey(userId) && !members.has(userId)) {
                    members.add(userId, ImApi.role(MEMBER));
                }
            }
        }
        return DatingServer.ok(null);
    }

    /** {id, lstUserId}: the caller leaves (the owner can't), or an owner or manager removes members (not the owner). */
    JsonObject quitGroup(DatingServer.Call call) {
        JsonObject group = server.im.groups.get(String.valueOf(call.str("id")));
        if (group == null || role(group, call.myId()) < 0) {
            return DatingServer.fail("你不在此群中");
        }
        List<String> removed = ids(call.body.get("lstUserId"));
        synchronized (group) {
            boolean leaving = removed.equals(List.of(call.myId()));
            if (leaving ? role(group, call.myId()) == OWNER : role(group, call.myId()) == MEMBER) {
                return DatingServer.fail(leaving ? "群主不能退出，请先转让群主或解散群聊" : "只有群主和管理员能移出成员");
            }
            for (String userId : removed) {
                if (role(group, userId) != OWNER) {
                    group.getAsJsonObject("members").remove(userId);
                }
            }
        }
        return DatingServer.ok(null);
    }

    /** {groupId, ids}: the owner names the managers; the other members are managers no more. */
    JsonObject settingGroupAdmin(DatingServer.Call call) {
        JsonObject group = server.im.groups.get(String.valueOf(call.str("groupId")));
        if (group == null || role(group, call.myId()) != OWNER) {
            return DatingServer.fail("只有群主能设置管理员");
        }
        List<String> managers = ids(call.body.get("ids"));
        synchronized (group) {
            for (String userId : group.getAsJsonObject("members").keySet()) {
                if (role(group, userId) != OWNER) {
                    group.getAsJsonObject("members").getAsJsonObject(userId)
                            .addProperty("isGroupOwner", managers.contains(userId) ? MANAGER : MEMBER);
                }
            }
        }
        return DatingServer.ok(null);
    }

    /** {groupId, members}: an owner or manager mutes (isGag 2) or unmutes (0) the members. */
    JsonObject setGag(DatingServer.Call call, int isGag) {
        JsonObject group = server.im.groups.get(String.valueOf(call.str("groupId")));
        if (group == null || role(group, call.myId()) != OWNER && role(group, call.myId()) != MANAGER) {
            return DatingServer.fail("只有群主和管理员能禁言成员");
        }
        synchronized (group) {
            for (String userId : ids(call.body.get("members"))) {
                if (role(group, userId) >= 0 && role(group, userId) != OWNER) {
                    group.getAsJsonObject("members").getAsJsonObject(userId).addProperty("isGag", isGag);
                }
            }
        }
        return DatingServer.ok(null);
    }

    /** {id}: the owner ends the group; its chat takes no more messages. */
    JsonObject dismissGroup(DatingServer.Call call) {
        JsonObject group = server.im.groups.get(String.valueOf(call.str("id")));
        if (group == null || role(group, call.myId()) != OWNER) {
            return DatingServer.fail("只有群主能解散群聊");
        }
        server.im.groups.remove(group.get("id").getAsString());
        return DatingServer.ok(null);
    }

    /** Whether the user is muted in the group. */
    public boolean gagged(String groupId, String userId) {
        JsonObject group = server.im.groups.get(groupId);
        JsonObject member = group == null ? null : group.getAsJsonObject("members").getAsJsonObject(userId);
        return member != null && member.get("isGag").getAsInt() == GAGGED;
    }
}
