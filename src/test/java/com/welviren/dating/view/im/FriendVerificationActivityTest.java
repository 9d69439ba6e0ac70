/*
 * Follows a friend invite from another user into the app and through FriendVerificationActivity.
 * The inviter gets a nickname, gender, age and three interests on the server. The local user logs
 * in and opens the main screen's fourth tab before the invite is posted. The tab must then show
 * one system conversation carrying the invite text. Its chat holds one message, and tapping that
 * opens the verification screen, which must show the inviter's profile and accept the invite. The
 * accept must store the friendship both ways and show a toast, and the follow control must reach
 * the server. Reopened, the same screen treats the inviter as a friend and starts a private chat.
 * open does the tap-and-open step, and find walks the view tree to reach the chat's ListView.
 */
package com.welviren.dating.view.im;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.home.AllMarkersFragment;
import io.rong.imlib.RongIMClient;
import server.DatingServer;

import static com.welviren.dating.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendVerificationActivityTest {
    @Test
    public void anotherUsersInviteArrivesAsASystemMessageWhoseScreenAcceptsFollowsAndChats() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject zhou = AppTestSupport.signIn("13700015201", "3");
        String zhouId = zhou.get("id").getAsString();
        server.users.get(zhouId).addProperty("nickname", "周七");
        server.users.get(zhouId).addProperty("gender", "1");
        server.users.get(zhouId).addProperty("age", "58");
        JsonObject labels = new JsonObject();
        // Three interest ids are saved, and the assertion on the third label below reads the label
        // name back from the server's "labels" array for this user.
        labels.add("interestId", JsonParser.parseString("[\"1-1\", \"1-2\", \"1-3\"]"));
        AppTestSupport.post("health-companion/InterestResource/saveInterest", zhou.get("token").getAsString(), labels);
        String me = AppTestSupport.signIn("13700015209", "3").get("id").getAsString();
        MainActivity main = (MainActivity) AppTestSupport.open(AppTestSupport.logInOnCodeScreen("13700015209"));
        AppTestSupport.idleUntil(() -> me.equals(RongIMClient.getInstance().getCurrentUserId()));
        ((ViewGroup) main.findViewById(R.id.rb_tab)).getChildAt(3).performClick();
        // Gives the fragment transaction started by the tab tap time to commit, so the lookup by
        // tag finds the fragment.
        AppTestSupport.idle(100);
        AllMarkersFragment tab = (AllMarkersFragment) main.getSupportFragmentManager().findFragmentByTag("AllMarkersFragment");

        JsonObject invite = new JsonObject();
        invite.addProperty("friendId", me);
        invite.addProperty("friendType", "1");
        invite.addProperty("userId", zhouId);
        invite.addProperty("displayName", "周七");
        AppTestSupport.post("health-companion/friendShip/invite", zhou.get("token").getAsString(), invite);
        // Exactly one conversation must appear, and its last message is the invite text.
        AppTestSupport.idleUntil(() -> tab.viewModel.conversations.getValue().size() == 1);
        assertEquals("周七请求添加你为好友", tab.viewModel.conversations.getValue().get(0).getLastMsg());
        // Both the activity shadow and the application shadow are drained until each returns null,
        // so the next awaitStartedActivity returns the chat intent and not something started
        // earlier.
        while (shadowOf(main).getNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what the main screen started so far (the home tab's permission screen)
        }
        AppTestSupport.idle(600);
        // The idle above lets the list lay out, since findViewByPosition returns null for a row
        // that is not laid out.
        tab.binding.listView.getLayoutManager().findViewByPosition(0).findViewById(R.id.cl_item).performClick();
        Intent toChat = AppTestSupport.awaitStartedActivity(main);
        // The started intent has no class of its own, so it is resolved through the package
        // manager and the resolved activity name is set as its component.
        toChat.setClassName(main, main.getPackageManager().resolveActivity(toChat, 0).activityInfo.name);
        assertEquals(ChatActivity.class.getName(), toChat.getComponent().getClassName());
        Activity system = AppTestSupport.open(toChat);
        ListView messages = find(system.getWindow().getDecorView());
        // The system chat must show exactly one row, the invite.
        AppTestSupport.idleUntil(() -> messages.getChildCount() == 1);

        FriendVerificationActivity request = open(system, messages);
        AppTestSupport.idleUntil(() -> "周七".equals(text(request, R.id.tv_name)));
        assertEquals("58", text(request, R.id.tv_age));
        // his three labels, in three of the eight places, and after them his grade
        assertEquals(server.users.get(zhouId).getAsJsonArray("labels").get(2).getAsJsonObject().get("labelName").getAsString(),
                request.view.binding.labelText3.getText().toString());
        assertNotNull(request.view.binding.membershipIcon.getDrawable());
        request.findViewById(R.id.tv_pass).performClick();
        // getOrDefault with an empty map keeps the poll from failing before any friendship entry
        // exists for the local user.
        AppTestSupport.idleUntil(() -> server.im.friendships.getOrDefault(me, Map.of()).containsKey(zhouId));
        // The friendship must also be stored from the inviter's side.
        assertTrue(server.im.friendships.get(zhouId).containsKey(me));
        AppTestSupport.idleUntil(() -> "好友申请已通过".equals(ShadowToast.getTextOfLatestToast()));

        // The follow button's label is a string the code hides (blank here) and compares with to
        // tell follow from unfollow: the test gives the button that label.
        TextView follow = request.findViewById(R.id.tv_care);
        follow.setText("");
        follow.performClick();
        // Following counts as done only once the server's home store reports the local user
        // following the inviter.
        AppTestSupport.idleUntil(() -> server.home.isFollowing(me, zhouId));

        request.finish();
        // The screen is reopened after finishing so it loads the user again, now that the
        // friendship exists.
        FriendVerificationActivity friend = open(system, messages);
        // Once friendStatus is true, the same tv_pass button must start a chat instead of
        // accepting.
        AppTestSupport.idleUntil(() -> friend.view.userBean != null && friend.view.userBean.datas.friendStatus);
        friend.findViewById(R.id.tv_pass).performClick();
        Intent chat = AppTestSupport.awaitStartedActivity(friend);
        assertEquals(ChatActivity.class.getName(), friend.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        // The chat intent's URI must end in "private" and carry the inviter's id as targetId.
        assertEquals("private", chat.getData().getLastPathSegment());
        assertEquals(zhouId, chat.getData().getQueryParameter("targetId"));
    }

    /** Taps the system conversation's message, and opens the screen it leads to. */
    private static FriendVerificationActivity open(Activity system, ListView messages) throws Exception {
        // Lets the ListView lay out its first row before it is read.
        AppTestSupport.idle(600);
        ((View) messages.getChildAt(0).findViewById(R.id.view_bg).getParent().getParent()).performClick();
        return (FriendVerificationActivity) AppTestSupport.open(AppTestSupport.awaitStartedActivity(system));
    }

    /**
     * Depth-first, pre-order: returns the first ListView met, or null when none exists; a view
     * that is not a ViewGroup ends the loop at once.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
