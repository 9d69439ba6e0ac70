package app.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.model.ConversationBean;
import com.welviren.dating.view.im.ChatActivity;
import com.welviren.dating.view.main.MainActivity;
import com.welviren.dating.view.main.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ConversationItemBindingImpl;
import app.im.session.ChatManager;
import io.rong.imlib.RongIMClient;
import server.DatingServer;

import static com.welviren.dating.AppTestSupport.forgetStartedActivities;
import static com.welviren.dating.AppTestSupport.tap;
import static com.welviren.dating.AppTestSupport.withText;
import static com.welviren.dating.AppTestSupport.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {
    private AllMarkersFragment tab;

    @Test
    public void messagesFromOthersShowAsConversationsToOpenPinMarkReadAndDelete() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject wang = AppTestSupport.signIn("13700002001", "3");
        server.users.get(wang.get("id").getAsString()).addProperty("nickname", "老王");
        JsonObject li = AppTestSupport.signIn("13700002002", "3");
        server.users.get(li.get("id").getAsString()).addProperty("nickname", "老李");
        // Signed in last, so the code screen below logs this user in and the tab is his.
        String myId = AppTestSupport.signIn("13700002003", "3").get("id").getAsString();
        MainActivity main = (MainActivity) AppTestSupport.open(AppTestSupport.logInOnCodeScreen("13700002003"));
        // The texts below are sent to this id, so the IM client must first be connected as it.
        AppTestSupport.idleUntil(() -> myId.equals(RongIMClient.getInstance().getCurrentUserId()));
        tab = AppTestSupport.openMessagesTab(main);

        assertEquals("返回广场", tab.binding.secondText.getText().toString());
        assertTrue(withText(tab.binding.listView, "暂无消息").isShown());
        // Drops activities started so far, so the next awaitStartedActivity returns the one this
        // tap starts.
        forgetStartedActivities(main);
        tab.binding.secondText.performClick();
        assertEquals(MapActivity.class.getName(), AppTestSupport.awaitStartedActivity(main).getComponent().getClassName());

        AppTestSupport.sendText(wang, 1, myId, "早上好");
        AppTestSupport.sendText(wang, 1, myId, "晚上一起散步吗");
        AppTestSupport.sendText(li, 1, myId, "周末爬山");
        // The newest conversation comes first: 老李's single text came after 老王's two, so row 1 is
        // 老王's with two unread.
        AppTestSupport.idleUntil(() -> rows().size() == 2 && rows().get(1).getUnreadMessageCount() == 2);
        assertEquals("[老李: 周末爬山 (1), 老王: 晚上一起散步吗 (2)]", shown());
        assertTrue(unreadDot(1).isShown());
        forgetStartedActivities(main);
        tap(tab.binding.firstText);
        // '找个朋友' opens a second main screen on its nearby tab, with the first fragment shown and
        // the third never added.
        Intent findFriend = AppTestSupport.awaitStartedActivity(main);
        assertEquals(MainActivity.class.getName(), findFriend.getComponent().getClassName());
        assertTrue(findFriend.getBooleanExtra("findFriend", false));
        MainActivity nearby = (MainActivity) AppTestSupport.open(findFriend);
        assertTrue(nearby.fragments.get(0).isVisible() && !nearby.fragments.get(2).isAdded());
        ((SearchPagerFragment) nearby.fragments.get(0)).searchFragment.disposables.dispose();

        forgetStartedActivities(main);
        tap(row(1).findViewById(R.id.cl_item));
        Intent chat = AppTestSupport.awaitStartedActivity(main);
        // The chat intent is resolved through the package manager rather than read from its
        // component, and the conversation's target and title travel as query parameters of its
        // data URI.
        assertEquals(ChatActivity.class.getName(), main.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        assertEquals(wang.get("id").getAsString(), chat.getData().getQueryParameter("targetId"));
        assertEquals("老王", chat.getData().getQueryParameter("title"));

        assertEquals("置顶", ((TextView) row(1).findViewById(R.id.btn_stata)).getText().toString());
        tap(row(1).findViewById(R.id.btn_stata));
        // Pinning moves 老王's conversation above 老李's newer one and flips the button to unpin.
        AppTestSupport.idleUntil(() -> rows().get(0).isTop());
        assertEquals("[老王: 晚上一起散步吗 (2), 老李: 周末爬山 (1)]", shown());
        assertEquals("取消置顶", ((TextView) row(0).findViewById(R.id.btn_stata)).getText().toString());

        // The right header button enters select mode ('全选'), and with the rows checked while some
        // are unread it offers '标记已读'.
        tab.binding.secondText.performClick();
        AppTestSupport.idle(100);
        assertEquals("全选", tab.binding.secondText.getText().toString());
        tap(row(0).findViewById(R.id.cb_select));
        tap(row(1).findViewById(R.id.cb_select));
        AppTestSupport.idle(100);
        assertEquals("标记已读", tab.binding.secondText.getText().toString());
        tab.binding.secondText.performClick();
        AppTestSupport.idleUntil(() -> !ChatManager.getInstance().newMessageFlag.getValue());
        // Marking read zeroes both counts, leaves select mode (checkboxes hidden) and clears the
        // new-message flag awaited above.
        assertEquals("[老王: 晚上一起散步吗 (0), 老李: 周末爬山 (0)]", shown());
        assertFalse(row(0).findViewById(R.id.cb_select).isShown());
        assertFalse(unreadDot(0).isShown());

        // The row's own delete button, confirmed in the tab's dialog, removes 老李's conversation.
        tap(row(1).findViewById(R.id.btn_del));
        yes(tab.getChildFragmentManager());
        AppTestSupport.idleUntil(() -> rows().size() == 1);
        tab.binding.secondText.performClick();
        AppTestSupport.idle(100);
        tap(row(0).findViewById(R.id.cb_select));
        AppTestSupport.idle(100);
        // With the only row checked and nothing unread, the button offers '删除' rather than '标记已读'.
        assertEquals("删除", tab.binding.secondText.getText().toString());
        // a message comes in the chosen conversation: unread now, it is to be marked read
        AppTestSupport.sendText(wang, 1, myId, "到了吗");
        AppTestSupport.idleUntil(() -> rows().get(0).getUnreadMessageCount() == 1);
        AppTestSupport.idle(100);
        assertEquals("标记已读", tab.binding.secondText.getText().toString());
        tab.binding.secondText.performClick();
        AppTestSupport.idleUntil(() -> rows().get(0).getUnreadMessageCount() == 0);
        // As earlier, marking read ended select mode, so it is entered once more before the
        // delete.
        tab.binding.secondText.performClick();
        AppTestSupport.idle(100);
        tap(row(0).findViewById(R.id.cb_select));
        AppTestSupport.idle(100);
        assertEquals("删除", tab.binding.secondText.getText().toString());
        tab.binding.secondText.performClick();
        yes(tab.getChildFragmentManager());
        AppTestSupport.idleUntil(() -> rows().isEmpty());
        // With no rows left, both header buttons and the empty text return to their first state.
        assertEquals("找个朋友", tab.binding.firstText.getText().toString());
        assertEquals("返回广场", tab.binding.secondText.getText().toString());
        assertTrue(withText(tab.binding.listView, "暂无消息").isShown());
        // A refresh from IM must not bring the deleted conversations back.
        tab.viewModel.refreshList();
        AppTestSupport.idle(100);
        assertTrue(rows().isEmpty());
    }

    private List<ConversationBean> rows() {
        List<ConversationBean> rows = tab.viewModel.conversations.getValue();
        // The list is null before the view model first loads, and an empty list stands in for it.
        return rows == null ? new ArrayList<>() : rows;
    }

    private View row(int position) {
        // Only a laid-out row is found; a position that is not laid out gives null.
        return tab.binding.listView.getLayoutManager().findViewByPosition(position);
    }

    /** The red dot a row shows while it has unread messages. */
    private View unreadDot(int position) {
        return ((ConversationItemBindingImpl) DataBindingUtil.getBinding(row(position))).ivAvatar;
    }

    /** Each row as it shows: title, last message and the unread count (only a dot shows it). */
    private String shown() {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows().size(); i++) {
            ConversationBean bean = rows().get(i);
            shown.add(bean.getConversationTitle() + ": " + bean.getLastMsg() + " (" + bean.getUnreadMessageCount() + ")");
        }
        return shown.toString();
    }
}
