// Stand-in for the app's backend (the real server can't be had): sign-in with a WeChat or Alipay
// auth code (an unbound account answers its name and picture), and binding such an account to a
// phone's user. All four run before login.
package server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ThirdPartyLoginApi {
    private final DatingServer server;
    /** WeChat ("wx_") or Alipay ("ali_") account to the id of the user it is bound to */
    public final Map<String, String> boundUsers = new ConcurrentHashMap<>();

    public ThirdPartyLoginApi(DatingServer server) {
        this.server = server;
        server.route("health-companion/weChat/auth", true, call -> auth("wx_", call.query("code")));
        server.route("health-companion/alipay/auth", true, call -> auth("ali_", call.str("authCode")));
        server.route("health-companion/weChat/bind", true, call -> bind(call, "wx_", call.str("openid")));
        server.route("health-companion/alipay/bind", true, call -> bind(call, "ali_", call.str("alipayUserId")));
    }

    /**
     * The auth code stands for the account that granted it. A bound account logs its user in;
     * any other answers with no token and the account to bind.
     */
    JsonObject auth(String kind, String code) {
        if (code == null || code.isEmpty()) {
            return DatingServer.fail("授权失败");
        }
        String thirdUserId = kind + code;
        String userId = boundUsers.get(thirdUserId);
        if (userId != null) {
            return server.login(userId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("thirdUserId", thirdUserId);
        data.addProperty("nickname", code);
        server.route("files/" + thirdUserId + ".jpg", true, call -> {
            DatingServer.serveBytes(call.exchange, "image/jpeg", DatingServer.jpeg(64, 64, 0x3CB371));
            return null;
        });
        data.addProperty("avatar", server.baseUrl() + "files/" + thirdUserId + ".jpg");
        JsonObject datas = new JsonObject();
        datas.addProperty("token", "");
        datas.add("data", data);
        return DatingServer.ok(datas);
    }

    /**
     * Checks the phone's SMS code as the phone login does (registering a new phone), binds the
     * account to that phone's user and logs the user in.
     */
    JsonObject bind(DatingServer.Call call, String kind, String account) {
        if (account == null || !account.startsWith(kind)) {
            return DatingServer.fail("授权失败");
        }
        JsonObject check = new JsonObject();
        check.addProperty("username", call.str("phone"));
        check.addProperty("verificationCode", call.str("verificationCode"));
        JsonObject reply = server.addCompanion(new DatingServer.Call(check, null, call.exchange));
        if (reply.get("success").getAsBoolean()) {
            boundUsers.put(account, reply.getAsJsonObject("datas").get("id").getAsString());
        }
        return reply;
    }
}
