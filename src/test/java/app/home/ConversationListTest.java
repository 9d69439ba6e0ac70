package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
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
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ConversationItemBinding2;
import app.dialog.ConfirmDialog;
import app.im.session.ChatManager;
import io.rong.imlib.RongIMClient;
import server.DatingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        String myId = AppTestSupport.signIn("13700002003", "3").get("id").getAsString();
        MainActivity main = (MainActivity) AppTestSupport.open(AppTestSupport.logInOnCodeScreen("13700002003"));
        AppTestSupport.idleUntil(() -> myId.equals(RongIMClient.getInstance().getCurrentUserId()));
        find(main.findViewById(R.id.rb_tab), "标记").performClick();
        AppTestSupport.idle(100);
        tab = (AllMarkersFragment) main.getSupportFragmentManager().findFragmentByTag("AllMarkersFragment");

        assertEquals("返回广场", tab.binding.secondText.getText().toString());
        assertTrue(find(tab.binding.listView, "暂无消息").isShown());
        forgetStartedActivities(main);
        tab.binding.secondText.performClick();
        assertEquals(MapActivity.class.getName(), AppTestSupport.awaitStartedActivity(main).getComponent().getClassName());

        AppTestSupport.sendText(wang, 1, myId, "早上好");
        AppTestSupport.sendText(wang, 1, myId, "晚上一起散步吗");
        AppTestSupport.sendText(li, 1, myId, "周末爬山");
        AppTestSupport.idleUntil(() -> rows().size() == 2 && rows().get(1).getUnreadMessageCount() == 2);
        assertEquals("[老李: 周末爬山 (1), 老王: 晚上一起散步吗 (2)]", shown());
        assertTrue(unreadDot(1).isShown());
        forgetStartedActivities(main);
        tap(tab.binding.firstText);
        Intent findFriend = AppTestSupport.awaitStartedActivity(main);
        assertEquals(MainActivity.class.getName(), findFriend.getComponent().getClassName());
        assertTrue(findFriend.getBooleanExtra("findFriend", false));

        forgetStartedActivities(main);
        tap(row(1).findViewById(R.id.cl_item));
        Intent chat = AppTestSupport.awaitStartedActivity(main);
        assertEquals(ChatActivity.class.getName(), main.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        assertEquals(wang.get("id").getAsString(), chat.getData().getQueryParameter("targetId"));
        assertEquals("老王", chat.getData().getQueryParameter("title"));

        assertEquals("置顶", ((TextView) row(1).findViewById(R.id.btn_stata)).getText().toString());
        tap(row(1).findViewById(R.id.btn_stata));
        AppTestSupport.idleUntil(() -> rows().get(0).isTop());
        assertEquals("[老王: 晚上一起散步吗 (2), 老李: 周末爬山 (1)]", shown());
        assertEquals("取消置顶", ((TextView) row(0).findViewById(R.id.btn_stata)).getText().toString());

        tab.binding.secondText.performClick();
        AppTestSupport.idle(100);
        assertEquals("全选", tab.binding.secondText.getText().toString());
        tap(row(0).findViewById(R.id.cb_select));
        tap(row(1).findViewById(R.id.cb_select));
        AppTestSupport.idle(100);
        assertEquals("标记已读", tab.binding.secondText.getText().toString());
        tab.binding.secondText.performClick();
        AppTestSupport.idleUntil(() -> !ChatManager.getInstance().newMessageFlag.getValue());
        assertEquals("[老王: 晚上一起散步吗 (0), 老李: 周末爬山 (0)]", shown());
        assertFalse(row(0).findViewById(R.id.cb_select).isShown());
        assertFalse(unreadDot(0).isShown());

        tap(row(1).findViewById(R.id.btn_del));
        confirm();
        AppTestSupport.idleUntil(() -> rows().size() == 1);
        tab.binding.secondText.performClick();
        AppTestSupport.idle(100);
        tap(row(0).findViewById(R.id.cb_select));
        AppTestSupport.idle(100);
        assertEquals("删除", tab.binding.secondText.getText().toString());
        tab.binding.secondText.performClick();
        confirm();
        AppTestSupport.idleUntil(() -> rows().isEmpty());
        assertEquals("找个朋友", tab.binding.firstText.getText().toString());
        assertEquals("返回广场", tab.binding.secondText.getText().toString());
        assertTrue(find(tab.binding.listView, "暂无消息").isShown());
        tab.viewModel.refreshList();
        AppTestSupport.idle(100);
        assertTrue(rows().isEmpty());
    }

    /** Clicks as a user does, after the app's window for repeated clicks. */
    private static void tap(View view) throws InterruptedException {
        AppTestSupport.idle(600);
        view.performClick();
    }

    /** Drops what was started so far (the home tab's permission screen). */
    private static void forgetStartedActivities(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    private List<ConversationBean> rows() {
        List<ConversationBean> rows = tab.viewModel.conversations.getValue();
        return rows == null ? new ArrayList<>() : rows;
    }

    private View row(int position) {
        return tab.binding.listView.getLayoutManager().findViewByPosition(position);
    }

    /** The red dot a row shows while it has unread messages. */
    private View unreadDot(int position) {
        return ((ConversationItemBinding2) DataBindingUtil.getBinding(row(position))).ivAvatar;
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

    private void confirm() throws InterruptedException {
        AppTestSupport.idle(100);
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ConfirmDialog) {
                fragment.getView().findViewById(R.id.tv_true).performClick();
            }
        }
        AppTestSupport.idle(100);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
