// Stand-in for the app's backend, columns part (the real server can't be had): a user's columns
// (kept in UserInfoApi's column store, which the profile's lists read) are listed, created, read
// for editing, changed and deleted by their owner; a column's page lists the diaries written into
// it (those of UserInfoApi's diary store whose columnId names it), newest first.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import static server.DatingServer.text;

public class ColumnApi {
    /** The fields of a column that its owner sets. */
    static final Set<String> FIELDS = Set.of("columnName", "columnDescribe", "columnPic", "permission");

    private final DatingServer server;

    public ColumnApi(DatingServer server) {
        this.server = server;
        String path = "health-companion/PersonalDiary/";
        server.route(path + "selectColumnToList", false, this::columns);
        server.route(path + "selectColumnToDiaryListById", false, this::columnPage);
        server.route(path + "addColumn", false, this::addColumn);
        server.route(path + "updateColumn", false, this::editForm);
        server.route(path + "updateColumnByColumnId", false, this::updateColumn);
        server.route(path + "delColumn", false, this::deleteColumn);
    }

    /** The columns of the user (id) that the caller may see, the newest first. */
    JsonObject columns(DatingServer.Call call) {
        String userId = String.valueOf(call.str("id"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject column : server.userInfo.columns.values()) {
            if (userId.equals(text(column, "userId")) && server.visible(column, "permission", call.myId())) {
                list.add(column.deepCopy());
            }
        }
        list.sort(Comparator.comparing((JsonObject column) -> text(column, "lastModifiedDate")).reversed());
        return DatingServer.ok(list);
    }

    /** The column (id), if the caller may see it, with the diaries written into it that the caller may see, the newest first. */
    JsonObject columnPage(DatingServer.Call call) {
        JsonObject column = server.userInfo.columns.get(String.valueOf(call.str("id")));
        if (column == null || !server.visible(column, "permission", call.myId())) {
            return DatingServer.fail(column == null ? "专栏不存在" : "没有权限查看");
        }
        JsonObject page = column.deepCopy();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject diary : server.userInfo.diaries.values()) {
            if (text(column, "id").equals(text(diary, "columnId")) && server.visible(diary, "permission", call.myId())) {
                items.add(server.userInfo.diaryItem(diary));
            }
        }
        items.sort(Comparator.comparing((JsonObject item) -> text(item, "lastModifiedDate")).reversed());
        JsonArray diaries = new JsonArray();
        items.forEach(diaries::add);
        page.add("selectPersonalDiaryRespSql", diaries);
        return DatingServer.ok(page);
    }

    /** Keeps a new column of the caller with the name, description, cover and permission sent. */
    JsonObject addColumn(DatingServer.Call call) {
        if (empty(call, "columnName")) {
            return DatingServer.fail("请输入专栏名称");
        }
        JsonObject column = new JsonObject();
        copy(call.body, column);
        column.addProperty("userId", call.myId());
        server.userInfo.keep(server.userInfo.columns, column);
        return DatingServer.envelope(200, true, "创建成功", null);
    }

    /** The caller's column (id) as the edit form reads it. */
    JsonObject editForm(DatingServer.Call call) {
        JsonObject column = own(call);
        return column == null ? DatingServer.fail("专栏不存在") : DatingServer.ok(column.deepCopy());
    }

    /** Changes the caller's column (id) to the fields sent, dated now; a cover sent empty keeps the old one. */
    JsonObject updateColumn(DatingServer.Call call) {
        JsonObject column = own(call);
        if (column == null) {
            return DatingServer.fail("专栏不存在");
        }
        if (empty(call, "columnName")) {
            return DatingServer.fail("请输入专栏名称");
        }
        synchronized (column) {
            copy(call.body, column);
            column.addProperty("lastModifiedDate", DatingServer.now());
        }
        return DatingServer.envelope(200, true, "保存成功", null);
    }

    /** Deletes the caller's column (id); the diaries written into it stay, outside any column. */
    JsonObject deleteColumn(DatingServer.Call call) {
        JsonObject column = own(call);
        if (column == null) {
            return DatingServer.fail("专栏不存在");
        }
        server.userInfo.columns.remove(text(column, "id"));
        for (JsonObject diary : server.userInfo.diaries.values()) {
            synchronized (diary) {
                if (text(column, "id").equals(text(diary, "columnId"))) {
                    diary.remove("columnId");
                }
            }
        }
        return DatingServer.envelope(200, true, "删除成功", null);
    }

    /** The column named by the request's id if the caller owns it. */
    private JsonObject own(DatingServer.Call call) {
        JsonObject column = server.userInfo.columns.get(String.valueOf(call.str("id")));
        return column != null && call.myId().equals(text(column, "userId")) ? column : null;
    }

    /** Copies the column's fields that were sent with a value. */
    private static void copy(JsonObject body, JsonObject column) {
        for (String field : FIELDS) {
            JsonElement value = body.get(field);
            if (value != null && !value.isJsonNull() && !value.getAsString().isEmpty()) {
                column.add(field, value.deepCopy());
            }
        }
    }

    private static boolean empty(DatingServer.Call call, String key) {
        return call.str(key) == null || call.str(key).trim().isEmpty();
    }
}
