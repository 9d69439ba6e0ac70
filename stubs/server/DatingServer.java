// Stand-in for the app's backend (the real server can't be had): one program on the JDK's HTTP
// server with Gson, data in memory, serving the endpoints the app calls with the envelope
// {code, success, msg, datas}. Start it with `java ... server.DatingServer [port]`.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class DatingServer {
    /** The reply to a request whose token the server doesn't know. */
    public static final String LOGIN_EXPIRED = "登陆失效";
    /** The exchange attribute that holds the request's raw body (a multipart upload's bytes). */
    public static final String RAW_BODY = "body";
    /** How the stand-in writes a moment (createdDate, lastModifiedDate). */
    static final String DATE = "yyyy-MM-dd HH:mm:ss";

    /** One request: the JSON body, the caller's user (null before login) and its headers. */
    public static class Call {
        public final JsonObject body;
        public final JsonObject me;
        public final HttpExchange exchange;

        Call(JsonObject body, JsonObject me, HttpExchange exchange) {
            this.body = body;
            this.me = me;
            this.exchange = exchange;
        }

        public String str(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        /** The caller's user id. */
        public String myId() {
            return me.get("id").getAsString();
        }

        /** The path's last segment: the id of a route that ends in {id}. */
        public String pathId() {
            String path = normalise(exchange.getRequestURI().getRawPath());
            return path.substring(path.lastIndexOf('/') + 1);
        }

        /** The query parameter's decoded value, or null when the query has none. */
        public String query(String key) {
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts[0].equals(key) && parts.length == 2) {
                    return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
                }
            }
            return null;
        }

        /** The request header as a number (at most Integer.MAX_VALUE), or the fallback when it is missing or no number. */
        public int header(String name, int fallback) {
            String value = exchange.getRequestHeaders().getFirst(name);
            try {
                return value == null ? fallback : (int) Math.min(Integer.MAX_VALUE, Long.parseLong(value.trim()));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** Answers one endpoint with the envelope to send. */
    public interface Handler {
        JsonObject handle(Call call);
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Set<String> open = ConcurrentHashMap.newKeySet();
    /** users by id; tokens to user id; phone to user id; phone to the last code sent */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final Map<String, String> phones = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** the home cards' endpoints, and the follows and visits they store */
    public final HomeApi home = new HomeApi(this);
    public final ImApi im = new ImApi(this);
    public final UpgradeApi upgrade = new UpgradeApi(this);
    /** the profile page's endpoints, and the diaries, columns and friend requests they keep */
    public final UserInfoApi userInfo = new UserInfoApi(this);
    /** friend requests answered, friendships ended, groups created (stores in im and userInfo) */
    public final FriendsApi friends = new FriendsApi(this);
    public final ChatApi chat = new ChatApi(this);
    /** group administration (writes im's groups) */
    public final GroupApi groups = new GroupApi(this);
    private HttpServer http;
    /** the diary endpoints, and the comments, likes and favorites they store */
    public final DiaryApi diaries = new DiaryApi(this);
    public final TopicApi topics = new TopicApi(this);
    /** albums, their pictures and videos, favorites, likes, covers and comments */
    public final AlbumApi albums = new AlbumApi(this);
    /** the privacy switches and the feedback and reports users send */
    public final SettingsApi settings = new SettingsApi(this);
    /** the map square's endpoints, the square's posts and the societies' group chats */
    public final MapApi map = new MapApi(this);
    public final AskApi asks = new AskApi(this);
    /** the societies' and shops' pages and the activities they hold */
    public final ShopApi shops = new ShopApi(this);

    public DatingServer() {
        route("health-basic/sms/sendSms", true, this::sendSms);
        route("health-companion/weXinRegister/appAddCompanion", true, this::addCompanion);
        new ThirdPartyLoginApi(this);
        new ProfileApi(this);
        new DetailsApi(this);
        new ColumnApi(this);
        new CircleApi(this);
        new SearchApi(this);
    }

    /** Adds an endpoint; an open one is served without a known token. */
    public void route(String path, boolean isOpen, Handler handler) {
        routes.put(path, handler);
        if (isOpen) {
            open.add(path);
        }
    }

    public DatingServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app is given, ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            String path = normalise(exchange.getRequestURI().getRawPath());
            byte[] raw = exchange.getRequestBody().readAllBytes();
            exchange.setAttribute(RAW_BODY, raw);
            String text = new String(raw, StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            JsonElement parsed = text.isBlank() || type.startsWith("multipart/") ? null : JsonParser.parseString(text);
            JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            String userId = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
            JsonObject me = userId == null ? null : users.get(userId);
            Handler handler = routes.getOrDefault(path, routes.get(path.replaceFirst("[^/]*$", "{id}")));
            if (me == null && !open.contains(path)) {
                reply = envelope(401, false, LOGIN_EXPIRED, null);
            } else if (handler == null) {
                reply = fail("没有这个接口: " + path);
            } else {
                reply = handler.handle(new Call(body, me, exchange));
            }
            if (reply == null) {
                return; // the handler answered itself (a file's bytes)
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = fail("服务器错误: " + e);
        }
        serveBytes(exchange, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Decodes the path, collapses '//', trims each segment and drops the leading '/'. */
    static String normalise(String rawPath) {
        String path = URLDecoder.decode(rawPath, StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        for (String segment : path.split("/")) {
            if (!segment.trim().isEmpty()) {
                out.append(out.length() == 0 ? "" : "/").append(segment.trim());
            }
        }
        return out.toString();
    }

    public static JsonObject envelope(int code, boolean success, String msg, Object datas) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("success", success);
        reply.addProperty("msg", msg);
        if (datas != null) {
            reply.add("datas", new Gson().toJsonTree(datas));
        }
        return reply;
    }

    public static JsonObject ok(Object datas) {
        return envelope(200, true, "操作成功", datas);
    }

    public static JsonObject fail(String msg) {
        return envelope(500, false, msg, null);
    }

    // --- helpers the API classes share ---

    /** The document's value under the key as a string; "" when it has none (or null). */
    public static String text(JsonObject document, String key) {
        JsonElement value = document.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The ids in a JSON array, each a string or an object's id; none when it is no array. */
    public static List<String> ids(JsonElement list) {
        List<String> ids = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement item : list.getAsJsonArray()) {
                ids.add(item.isJsonObject() ? text(item.getAsJsonObject(), "id") : item.getAsString());
            }
        }
        return ids;
    }

    /** The entries of the page the headers pageNum and pageSize ask for (the first, of 10, when not sent). */
    public static <T> List<T> page(Call call, List<T> all) {
        int page = Math.max(1, call.header("pageNum", 1));
        int size = Math.max(1, call.header("pageSize", 10));
        int from = (int) Math.min(all.size(), (long) (page - 1) * size);
        return all.subList(from, (int) Math.min(all.size(), (long) from + size));
    }

    /** Whether the viewer is one of the owner's friends (when close, a close friend: friendLevel 2). */
    public boolean friendOf(String ownerId, String viewerId, boolean close) {
        JsonObject edge = im.friendships.getOrDefault(ownerId, Map.of()).get(viewerId);
        return edge != null && (!close || edge.get("friendLevel").getAsInt() == 2);
    }

    /**
     * Whether the viewer sees what the owner (userId) shared, by its scale under the key (an album's
     * authority, a log's or a column's permission): 1 (or none) everyone, 2 the owner's friends, 3
     * close friends, 4 the owner alone.
     */
    public boolean visible(JsonObject shared, String key, String viewerId) {
        String ownerId = text(shared, "userId");
        int scale = text(shared, key).isEmpty() ? 1 : Integer.parseInt(text(shared, key));
        return ownerId.equals(viewerId) || scale < 2 || scale < 4 && friendOf(ownerId, viewerId, scale == 3);
    }

    /** A new id: a random UUID without its dashes. */
    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The time now as the stand-in writes it (DATE). */
    public static String now() {
        return new SimpleDateFormat(DATE).format(new Date());
    }

    /** Answers the exchange itself with the bytes, of the content type given. */
    public static void serveBytes(HttpExchange exchange, String contentType, byte[] data) {
        try {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A plain picture of one colour, as a JPEG. */
    public static byte[] jpeg(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // --- log in with phone and SMS code ---

    /** Makes a 6-digit code for the phone and keeps it; a device would text it, this prints it. */
    JsonObject sendSms(Call call) {
        String phone = call.str("phoneNumber");
        if (phone == null || phone.isEmpty()) {
            return fail("请输入手机号");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[server] SMS code for " + phone + ": " + code);
        return ok(null);
    }

    /** Checks the code; registers the phone's user on first login; returns id, token, status. */
    JsonObject addCompanion(Call call) {
        String phone = call.str("username");
        String code = call.str("verificationCode");
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return fail("验证码错误");
        }
        smsCodes.remove(phone);
        String userId = phones.computeIfAbsent(phone, p -> {
            JsonObject user = new JsonObject();
            String id = newId();
            user.addProperty("id", id);
            user.addProperty("phoneNumber", p);
            user.addProperty("nickname", "");
            user.addProperty("avatar", "");
            user.addProperty("gender", "0");
            user.addProperty("membershipGrade", 1);
            user.addProperty("loginStatus", "1");
            users.put(id, user);
            return id;
        });
        return login(userId);
    }

    /** Logs the user in: a new token; returns id, token, status and the user's data. */
    public JsonObject login(String userId) {
        JsonObject user = users.get(userId);
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", userId);
        data.put("nickname", user.get("nickname").getAsString());
        data.put("avatar", user.get("avatar").getAsString());
        data.put("gender", user.get("gender").getAsString());
        data.put("membershipGrade", user.get("membershipGrade").getAsInt());
        data.put("phoneNumber", user.get("phoneNumber").getAsString());
        data.put("companionGeneration", im.tokenOf(userId));
        Map<String, Object> datas = new LinkedHashMap<>();
        datas.put("id", userId);
        datas.put("token", token);
        datas.put("companionGeneration", im.tokenOf(userId));
        datas.put("loginStatus", user.get("loginStatus").getAsString());
        datas.put("data", data);
        return ok(datas);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        DatingServer server = new DatingServer().start(port);
        System.out.println("[server] listening at " + server.baseUrl());
    }
}
