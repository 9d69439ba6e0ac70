// Stand-in for the app's backend, profile details part (the real server can't be had): a user's
// details as the details screens read them (personalData/selectPersonalDataByUserId: the profile
// page's user document, with the caller's friendship type to the user) and the ID certification
// (personalData/identityAuthentication: the uploaded ID-card pictures' URLs, kept on the user as
// a certification waiting to be checked).
package server;

import com.google.gson.JsonObject;

import java.util.Map;

public class DetailsApi {
    private final DatingServer server;

    public DetailsApi(DatingServer server) {
        this.server = server;
        server.route("health-companion/personalData/selectPersonalDataByUserId", false, this::details);
        server.route("health-companion/personalData/identityAuthentication", false, this::certify);
    }

    /** The profile page's reply; "type" is the friendship's type (1 a friend) between the caller and the user, 0 if none. */
    JsonObject details(DatingServer.Call call) {
        JsonObject reply = server.userInfo.profile(call);
        if (reply.has("datas")) {
            String myId = call.myId();
            JsonObject friendship = server.im.friendships.getOrDefault(myId, Map.of()).get(call.str("id"));
            reply.getAsJsonObject("datas").addProperty("type", friendship == null ? 0 : 1);
        }
        return reply;
    }

    /**
     * Keeps the caller's ID-card pictures (the card's back and front, and/or the card in hand) as
     * "certification" with state "0" (waiting to be checked); refuses a request without any.
     */
    JsonObject certify(DatingServer.Call call) {
        boolean card = call.str("legalBackView") != null && call.str("legalFrontView") != null;
        if (!card && call.str("handFrontView") == null) {
            return DatingServer.fail("请上传身份证照片");
        }
        JsonObject certification = new JsonObject();
        for (String side : new String[]{"legalBackView", "legalFrontView", "handFrontView"}) {
            certification.addProperty(side, call.str(side));
        }
        certification.addProperty("state", "0");
        synchronized (call.me) {
            call.me.add("certification", certification);
        }
        return DatingServer.ok(null);
    }
}
