/*
 * Checks that logging in on the code screen connects IM as the signed-in user and fills
 * ChatManager's caches. The server is seeded with a friend, a friendship and a group the friend
 * created with the test user in it. After login the test waits until the group and the friend are
 * cached, then checks names, the group's two members and the new-message flag, which a group
 * message must raise.
 */
package app.im.session;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.rong.imlib.RongIMClient;
import server.DatingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImSessionTest {
    @Test
    public void afterLoginTheAppConnectsToImSyncsItsUserAndCachesFriendsAndGroups() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject friend = AppTestSupport.signIn("13700002501", "3");
        String friendId = friend.get("id").getAsString();
        server.users.get(friendId).addProperty("nickname", "老王");
        String myId = AppTestSupport.signIn("13700002502", "3").get("id").getAsString();
        server.users.get(myId).addProperty("nickname", "老张");
        server.im.befriend(myId, friendId);
        String groupId = server.im.createGroup(friendId, "晨练群", List.of(myId)).get("id").getAsString();

        Intent next = AppTestSupport.logInOnCodeScreen("13700002502");
        ChatManager chat = ChatManager.getInstance();
        AppTestSupport.idleUntil(() -> chat.groupInfos.containsKey(groupId) && chat.userInfos.containsKey(friendId));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(myId, RongIMClient.getInstance().getCurrentUserId());
        // The IM side's name for the user comes from the nickname set on the server.
        assertEquals("老张", server.im.imUsers.get(myId).get("name").getAsString());
        assertEquals("老王", chat.getUserInfo(friendId).getName());
        assertEquals("晨练群", chat.getUserInfo(groupId).getName());
        // The group's creator plus the one member listed make two.
        assertEquals(2, chat.groupInfos.get(groupId).lstGroupShip.size());
        assertFalse(chat.newMessageFlag.getValue());

        AppTestSupport.sendText(friend, 3, groupId, "明早六点公园见");
        AppTestSupport.idleUntil(() -> chat.newMessageFlag.getValue());
    }
}
