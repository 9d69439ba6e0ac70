// Stand-in for the app's backend, registration part (the real server can't be had): the registration steps'
// profile endpoints (gender,
// avatar and nickname, the basic dating profile, interests and personality labels, the kinds of
// societies and shops) and the file upload that every screen sends pictures, videos and voice
// through. The profile lives on the user document of DatingServer.users; uploaded files stay in
// memory and are served back at the URL the upload answers.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProfileApi {
    /** Hobbies the interest step offers (selInterest2), and personality labels of the label step (selectInterest2). */
    static final List<String> INTERESTS = Arrays.asList("广场舞", "太极拳", "书法", "绘画", "钓鱼", "下棋", "旅游",
            "摄影", "唱歌", "戏曲", "养花", "养鸟", "健走", "游泳", "乒乓球", "门球", "烹饪", "编织", "读书", "看报",
            "乐器", "舞蹈", "登山", "骑行");
    static final List<String> LABELS = Arrays.asList("开朗", "温和", "幽默", "稳重", "热心", "细心", "勤快", "节俭",
            "爱干净", "健谈", "安静", "乐观", "顾家", "孝顺", "随和", "直爽", "耐心", "体贴", "独立", "好客", "爱运动",
            "爱热闹", "爱学习", "守时", "大方", "踏实", "浪漫", "知足", "宽容", "爽快");
    /** Kinds of societies (selSocInterest type 3) and main lines of shops (type 4); a society keeps its own as its interests. */
    static final List<String> SOCIETY_KINDS = Arrays.asList("合唱", "舞蹈", "书画", "太极", "棋牌", "旅游", "摄影",
            "戏曲", "健身", "读书", "手工", "志愿服务", "乐器", "老年大学");
    static final List<String> SHOP_KINDS = Arrays.asList("餐饮", "超市", "药店", "理发", "茶馆", "养生", "服装",
            "家政", "维修", "老年用品", "旅行社", "书店");

    private final DatingServer server;
    /** label id to label, both kinds */
    public final Map<String, JsonObject> labels = new LinkedHashMap<>();
    private final List<JsonObject> interestCatalogue = new ArrayList<>();
    private final List<JsonObject> labelCatalogue = new ArrayList<>();
    private final List<JsonObject> societyCatalogue = new ArrayList<>();
    private final List<JsonObject> shopCatalogue = new ArrayList<>();

    public ProfileApi(DatingServer server) {
        this.server = server;
        catalogue(INTERESTS, "2", interestCatalogue);
        catalogue(LABELS, "1", labelCatalogue);
        catalogue(SOCIETY_KINDS, "3", societyCatalogue);
        catalogue(SHOP_KINDS, "4", shopCatalogue);
        server.route("health-companion/personalData/updateAppPersonalData", false, this::updateProfile);
        server.route("health-companion/personalData/updatePersonalData", false, this::updateProfile);
        server.route("health-companion/InterestResource/selInterest2", false, call -> page(call, interestCatalogue));
        server.route("health-companion/InterestResource/selectInterest2", false, call -> page(call, labelCatalogue));
        server.route("health-companion/SocietyResource/selSocInterest", false,
                call -> page(call, "4".equals(call.str("type")) ? shopCatalogue : societyCatalogue));
        server.route("health-companion/InterestResource/saveInterest", false, this::saveLabels);
        server.route("health-companion/InterestResource/updateUserInterestById", false, this::saveLabels);
        server.route("health-file/file/upload", false, this::upload);
    }

    private void catalogue(List<String> names, String type, List<JsonObject> into) {
        for (String name : names) {
            JsonObject label = new JsonObject();
            label.addProperty("id", type + "-" + (into.size() + 1));
            label.addProperty("labelName", name);
            label.addProperty("labelType", type);
            label.addProperty("clicks", 0);
            into.add(label);
            labels.put(label.get("id").getAsString(), label);
        }
    }

    /**
     * Patches the caller's profile with the fields sent. "hobby" (interest ids) is kept as the
     * user's "interests"; the first gender set moves a new user (status 1) on to the header step (5).
     */
    JsonObject updateProfile(DatingServer.Call call) {
        JsonObject me = call.me;
        synchronized (me) {
            for (Map.Entry<String, JsonElement> field : call.body.entrySet()) {
                if (field.getKey().equals("hobby")) {
                    me.add("interests", labelsOf(field.getValue()));
                } else if (!field.getKey().equals("id")) {
                    me.add(field.getKey(), field.getValue());
                }
            }
            if (call.body.has("gender") && !call.body.has("loginStatus") && "1".equals(me.get("loginStatus").getAsString())) {
                me.addProperty("loginStatus", "5");
            }
        }
        return DatingServer.ok(null);
    }

    /** The caller's personality labels become those sent; the status is the one sent. */
    JsonObject saveLabels(DatingServer.Call call) {
        JsonObject me = call.me;
        synchronized (me) {
            me.add("labels", labelsOf(call.body.get("interestId")));
            if (call.body.has("loginStatus")) {
                me.add("loginStatus", call.body.get("loginStatus"));
            }
        }
        return DatingServer.ok(null);
    }

    /** The labels of the given ids (a JSON array or one id), skipping blank and unknown ones. */
    private JsonArray labelsOf(JsonElement ids) {
        JsonArray out = new JsonArray();
        JsonArray list = new JsonArray();
        if (ids != null && ids.isJsonArray()) {
            list = ids.getAsJsonArray();
        } else if (ids != null && ids.isJsonPrimitive()) {
            list.add(ids);
        }
        for (JsonElement id : list) {
            JsonObject label = labels.get(id.getAsString());
            if (label != null) {
                out.add(label.deepCopy());
            }
        }
        return out;
    }

    /** One page (headers pageNum, pageSize) of the catalogue, without the ids sent in "id", each counted. */
    JsonObject page(DatingServer.Call call, List<JsonObject> catalogue) {
        JsonArray excluded = labelsOf(call.body.get("id"));
        List<JsonObject> left = new ArrayList<>();
        for (JsonObject label : catalogue) {
            if (!excluded.contains(label)) {
                left.add(label);
            }
        }
        return DatingServer.ok(counted(server, DatingServer.page(call, left)));
    }

    /** Copies of the interests or labels, each with clicks: the number of users whose choices hold it. */
    static JsonArray counted(DatingServer server, Iterable<? extends JsonElement> labels) {
        JsonArray counted = new JsonArray();
        for (JsonElement label : labels) {
            String id = DatingServer.text(label.getAsJsonObject(), "id");
            JsonObject copy = label.getAsJsonObject().deepCopy();
            copy.addProperty("clicks", server.users.values().stream().filter(user ->
                    DatingServer.ids(user.get("interests")).contains(id) || DatingServer.ids(user.get("labels")).contains(id)).count());
            counted.add(copy);
        }
        return counted;
    }

    // --- uploads ---

    /**
     * Keeps each multipart part named "file" and answers its URL; a video is answered as two
     * items, a cover picture made for it and then the video itself.
     */
    JsonObject upload(DatingServer.Call call) {
        String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = type == null || !type.contains("boundary=") ? null : type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        if (boundary == null) {
            return DatingServer.fail("请选择文件");
        }
        List<JsonObject> items = new ArrayList<>();
        byte[] body = (byte[]) call.exchange.getAttribute(DatingServer.RAW_BODY);
        for (Part part : parts(body, boundary)) {
            if (!"file".equals(part.name)) {
                continue;
            }
            if (part.fileName.toLowerCase().endsWith(".mp4")) {
                // a plain grey picture stands for the video's first frame (no video decoder here)
                byte[] cover = DatingServer.jpeg(64, 64, 0x808080);
                items.add(keep(part.fileName.replaceAll("\\.[^.]*$", "") + ".jpg", "image/jpeg", cover));
            }
            items.add(keep(part.fileName, part.contentType, part.data));
        }
        return items.isEmpty() ? DatingServer.fail("请选择文件") : DatingServer.ok(items);
    }

    /** Serves the bytes at a new URL on this server and describes the file as the app reads it. */
    private JsonObject keep(String originalName, String contentType, byte[] data) {
        String extension = originalName.contains(".") ? originalName.substring(originalName.lastIndexOf('.')) : "";
        String realName = DatingServer.newId() + extension;
        server.route("files/" + realName, true, call -> {
            DatingServer.serveBytes(call.exchange, contentType, data);
            return null;
        });
        JsonObject item = new JsonObject();
        item.addProperty("relativePath", server.baseUrl() + "files/" + realName);
        item.addProperty("thumbPath", "");
        item.addProperty("originalFileName", originalName);
        item.addProperty("realFileName", realName);
        item.addProperty("fileType", contentType);
        return item;
    }

    static class Part {
        String name = "";
        String fileName = "";
        String contentType = "application/octet-stream";
        byte[] data;
    }

    /** Splits a multipart/form-data body into its parts (headers, then the bytes up to the next boundary). */
    static List<Part> parts(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headersStart = at + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) {
                break;
            }
            Part part = new Part();
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            part.data = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            parts.add(part);
            at = next;
        }
        return parts;
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            String[] pair = piece.trim().split("=", 2);
            if (pair.length == 2 && pair[0].trim().equals(key)) {
                return pair[1].trim().replace("\"", "");
            }
        }
        return "";
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
