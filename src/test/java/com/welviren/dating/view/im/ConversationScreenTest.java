/*
 * Checks the home map and the messages screen against the DatingServer from AppTestSupport. Three
 * accounts sign in, and the local one invites the first before logging in. The first then accepts,
 * and both other users send texts. The map has to show its animation and each newest text in its
 * message view. Tapping its conversation view opens ConversationActivity. There, the message tab
 * must list the second user's row, the contacts tab must list the accepted friend, and finishing
 * the screen must start the map again. The helpers titles and names read those rows back as plain
 * strings.
 */
package com.welviren.dating.view.im;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.model.ConversationBean;
import com.welviren.dating.view.main.MapActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.client.core.ui.fragment.ContactFragment;
import app.client.core.ui.fragment.MessageFragment;
import io.rong.imlib.RongIMClient;
import server.DatingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConversationScreenTest {
    private MapActivity map;

    /**
     * The rule is built with fixed coordinates and applies to the whole test.
     */
    @Rule
    public final AppTestSupport.Place place = new AppTestSupport.Place(27.1201, -80.3302);

    @Test
    public void theMapTellsOfMessagesAndItsMessagesScreenListsConversationsAndContacts() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject wang = AppTestSupport.signIn("13700027201", "3");
        // Nicknames are written straight into the server's user records, so conversation titles
        // and contact names below have known values.
        server.users.get(wang.get("id").getAsString()).addProperty("nickname", "老王");
        JsonObject li = AppTestSupport.signIn("13700027202", "3");
        server.users.get(li.get("id").getAsString()).addProperty("nickname", "老李");
        JsonObject me = AppTestSupport.signIn("13700027209", "3");
        String myId = me.get("id").getAsString();
        JsonObject request = new JsonObject();
        request.addProperty("friendId", wang.get("id").getAsString());
        request.addProperty("friendType", "1");
        // The local user sends this invite before logging in, and the first user's acceptance at
        // the post further down is the event the map must report.
        AppTestSupport.post("health-companion/friendShip/invite", me.get("token").getAsString(), request);
        AppTestSupport.logInOnCodeScreen("13700027209");
        // Waits until the IM client reports the local user as current, so the texts sent below
        // reach a client logged in as that user.
        AppTestSupport.idleUntil(() -> myId.equals(RongIMClient.getInstance().getCurrentUserId()));
        map = AppTestSupport.openMap();

        // he accepts my request: the map tells it, with its animation
        JsonObject agree = new JsonObject();
        agree.addProperty("friendId", myId);
        AppTestSupport.post("health-companion/friendShip/agree", wang.get("token").getAsString(), agree);
        AppTestSupport.idleUntil(() -> map.presenter.binding.animationView.isShown());
        AppTestSupport.sendText(li, 1, myId, "下午去公园吗");
        AppTestSupport.idleUntil(() -> "下午去公园吗".equals(map.presenter.binding.messageView.binding.contentText.getText().toString()));
        // a message whose sender's user info has no portrait
        JsonObject sender = new JsonObject();
        sender.add("userId", wang.get("id"));
        sender.addProperty("name", "老王");
        // The extra argument is sender user info holding only an id and a name, with no portrait,
        // and the map's preview must still switch to this text.
        AppTestSupport.sendText(wang, 1, myId, "晚上见", sender);
        AppTestSupport.idleUntil(() -> "晚上见".equals(map.presenter.binding.messageView.binding.contentText.getText().toString()));

        map.presenter.binding.conversationView.performClick();
        Intent toMessages = AppTestSupport.awaitStartedActivity(map);
        ConversationActivity screen = (ConversationActivity) AppTestSupport.open(toMessages);
        MessageFragment messages = (MessageFragment) screen.fragments.get(0);
        // Rows read as "title: last message", so the second user's row must read his nickname, a
        // colon and his afternoon text.
        AppTestSupport.idleUntil(() -> titles(messages).contains("老李: 下午去公园吗"));

        screen.binding.tabContacts.performClick();
        ContactFragment contacts = (ContactFragment) screen.fragments.get(1);
        // The fragment's binding is null until its view exists, so the check tests it before
        // reading the list.
        AppTestSupport.idleUntil(() -> contacts.binding != null && names(contacts).contains("老王"));
        // Tapping the contacts tab must move the pager to page index 1.
        assertEquals(1, screen.binding.viewPager.getCurrentItem());

        // the last screen of its task: closing it goes back to the map
        screen.finish();
        // The intent the finished screen started must name MapActivity.
        assertEquals(MapActivity.class.getName(), AppTestSupport.awaitStartedActivity(screen).getComponent().getClassName());
    }

    private static List<String> titles(MessageFragment page) {
        List<String> shown = new ArrayList<>();
        // Before loading, the view model or its conversations value may be null; both give an
        // empty list, so the caller's wait keeps polling instead of throwing.
        List<ConversationBean> rows = page.viewModel == null ? null : page.viewModel.conversations.getValue();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            shown.add(rows.get(i).getConversationTitle() + ": " + rows.get(i).getLastMsg());
        }
        return shown;
    }

    /** The names the contact list shows (after its search header). */
    private static List<String> names(ContactFragment page) {
        List<String> names = new ArrayList<>();
        RecyclerView list = page.binding.recyclerView;
        // Index 0 is the search header, so reading starts at 1; only children currently attached
        // to the RecyclerView are read.
        for (int i = 1; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.tv_name);
            // Children without a TextView under tv_name are skipped.
            if (name instanceof TextView) {
                names.add(((TextView) name).getText().toString());
            }
        }
        return names;
    }
}
