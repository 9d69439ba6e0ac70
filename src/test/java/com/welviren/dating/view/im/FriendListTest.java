/*
 * Tests the friend screens, FriendActivity and its FriendFragment pages, opened either from the
 * profile grid or from their route. The first test walks through friends, societies, follows and
 * fans, checks their order and the letter index, and changes server friendship edges by liking,
 * renaming, shielding and deleting. The second test multi-selects friends to create a group chat.
 * Each test sets the server field first, and edge reads it. row() skips the search header by
 * offsetting the position by one, and names() reads only laid-out children.
 */
package com.welviren.dating.view.im;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.component.IndexBar;
import com.welviren.dating.view.user.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import app.home.FriendFragment;
import app.im.session.ChatManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import server.DatingServer;

import static com.welviren.dating.AppTestSupport.follow;
import static com.welviren.dating.AppTestSupport.tap;
import static com.welviren.dating.AppTestSupport.user;
import static com.welviren.dating.AppTestSupport.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendListTest {
    /**
     * Set at the start of each test, and read by edge when it looks up friendships.
     */
    private DatingServer server;

    @Test
    public void myFriendsSocietiesFollowsAndFansAreListedByLetterAndEdited() throws Exception {
        server = AppTestSupport.server();
        JsonObject wangLogin = AppTestSupport.signIn("13700015001", "3");
        String wang = wangLogin.get("id").getAsString();
        server.users.get(wang).addProperty("nickname", "王五");
        server.users.get(wang).addProperty("gender", "1");
        String li = user("13700015002", "李四", "2");
        String club = user("13700015003", "太极社", "3");
        String zhao = user("13700015004", "赵六", "1");
        JsonObject fan = AppTestSupport.signIn("13700015005", "3");
        server.users.get(fan.get("id").getAsString()).addProperty("nickname", "Anna");
        // Here login() only supplies the device user's id so the fan can follow it, and the same
        // phone signs in again on the next line.
        follow(fan.get("token").getAsString(), login("13700015009"));
        JsonObject login = AppTestSupport.signIn("13700015009", "3");
        String me = login.get("id").getAsString();
        // Of these three friends, club is listed on the second tab and the other two on the first.
        for (String friend : new String[]{wang, li, club}) {
            server.im.befriend(me, friend);
        }
        // The device user follows zhao, so zhao appears on the follows screen.
        follow(login.get("token").getAsString(), zhao);
        // IM is connected directly with the login's companionGeneration instead of through the
        // code screen.
        ChatManager.getInstance().connectIm(login.get("companionGeneration").getAsString());
        AppTestSupport.idleUntil(() -> me.equals(RongIMClient.getInstance().getCurrentUserId()));
        AppTestSupport.resetViewModelFactory();
        UserInfoActivity mine = (UserInfoActivity) AppTestSupport.open(ARouter.getInstance().build("/com/person")
                .withString("sex", "1").withString("id", me));
        RecyclerView grid = mine.findViewById(R.id.rv_content);
        // More than two cells means the cells tapped below exist: 0 opens friends and 2 opens
        // follows.
        AppTestSupport.idleUntil(() -> grid.getChildCount() > 2);

        grid.getChildAt(0).performClick();
        FriendActivity friends = (FriendActivity) AppTestSupport.open(AppTestSupport.awaitStartedActivity(mine));
        FriendFragment people = (FriendFragment) friends.fragments.get(0);
        AppTestSupport.idleUntil(() -> names(people).size() == 2);
        // Names are sorted by letter, so 李四 under L comes before 王五 under W.
        assertEquals(Arrays.asList("李四", "王五"), names(people));
        // The index holds a fixed first entry followed by one letter per group of names.
        assertEquals(Arrays.asList("2131558464", "L", "W"), people.binding.indexBar.indexList);
        friends.binding.tabTwo.performClick();
        FriendFragment societies = (FriendFragment) friends.fragments.get(1);
        AppTestSupport.idleUntil(() -> names(societies).size() == 1);
        assertEquals(Arrays.asList("太极社"), names(societies));
        // The first tab is selected again so that the rows below are friends.
        friends.binding.tabOne.performClick();

        // Tapping the row starts an intent that resolves to ChatActivity with wang as targetId.
        tap(row(people, 1).findViewById(R.id.cl_item));
        Intent chat = AppTestSupport.awaitStartedActivity(friends);
        assertEquals(ChatActivity.class.getName(), friends.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        assertEquals(wang, chat.getData().getQueryParameter("targetId"));

        // cb_like sets wang's friendLevel on the server to 2.
        tap(row(people, 1).findViewById(R.id.cb_like));
        AppTestSupport.idleUntil(() -> "2".equals(edge(me, wang, "friendLevel")));

        // btn_remark lets tv_name be edited. A blank name is refused with a toast and keeps focus.
        tap(row(people, 0).findViewById(R.id.btn_remark));
        EditText name = row(people, 0).findViewById(R.id.tv_name);
        name.setText(" ");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入备注名", ShadowToast.getTextOfLatestToast());
        assertTrue(name.hasFocus());
        name.setText("Lily");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // After li is renamed Lily, the row shows the new name on the server and in the list, and
        // stays first.
        AppTestSupport.idleUntil(() -> "Lily".equals(edge(me, li, "displayName")) && names(people).get(0).equals("Lily"));
        assertEquals(Arrays.asList("Lily", "王五"), names(people));
        // Once the name is saved, the index gains a second entry ahead of the letters.
        AppTestSupport.idleUntil(() -> Arrays.asList("2131558464", "2131558463", "L", "W").equals(people.binding.indexBar.indexList));
        // Touching index entry 1 leaves only 王五, and touching it again shows both names, so the
        // entry toggles a filter.
        touchIndex(people, 1);
        assertEquals(Arrays.asList("王五"), names(people));
        touchIndex(people, 1);
        assertEquals(Arrays.asList("Lily", "王五"), names(people));

        // The button reads 屏蔽 before shielding, then reads 取消 with iv_shield visible after
        // shielding.
        assertEquals("屏蔽", ((TextView) row(people, 1).findViewById(R.id.btn_stata)).getText().toString());
        tap(row(people, 1).findViewById(R.id.btn_stata));
        // yes confirms the dialog that the button opens through the fragment's child manager.
        yes(people.getChildFragmentManager());
        AppTestSupport.idleUntil(() -> "1".equals(edge(me, wang, "shieldType")));
        assertEquals("取消", ((TextView) row(people, 1).findViewById(R.id.btn_stata)).getText().toString());
        assertTrue(row(people, 1).findViewById(R.id.iv_shield).isShown());
        // A message from the shielded friend still creates one conversation, but that conversation
        // has DO_NOT_DISTURB status.
        AppTestSupport.sendText(wangLogin, 1, me, "在吗");
        List<Conversation> conversations = new ArrayList<>();
        AppTestSupport.idleUntil(() -> {
            // getConversationList answers through a callback, so each poll asks again and checks
            // the size of the latest answer.
            RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> list) {
                    conversations.clear();
                    conversations.addAll(list);
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                }
            });
            return conversations.size() == 1;
        });
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, conversations.get(0).getNotificationStatus());

        tap(row(people, 0).findViewById(R.id.btn_del));
        yes(people.getChildFragmentManager());
        // Deleting li removes the friendship in both directions on the server and drops the row.
        AppTestSupport.idleUntil(() -> !server.im.friendships.get(me).containsKey(li));
        assertFalse(server.im.friendships.get(li).containsKey(me));
        assertEquals(Arrays.asList("王五"), names(people));

        // Finishing the friends screen leaves the profile, where grid cell 2 opens follows.
        friends.finish();
        tap(grid.getChildAt(2));
        FriendActivity follows = (FriendActivity) AppTestSupport.open(AppTestSupport.awaitStartedActivity(mine));
        FriendFragment following = (FriendFragment) follows.fragments.get(0);
        AppTestSupport.idleUntil(() -> names(following).size() == 1);
        assertEquals(Arrays.asList("赵六"), names(following));
        follows.binding.tabTwo.performClick();
        FriendFragment fans = (FriendFragment) follows.fragments.get(1);
        AppTestSupport.idleUntil(() -> names(fans).size() == 1);
        assertEquals(Arrays.asList("Anna"), names(fans));
        follows.binding.tabOne.performClick();
        // Deleting a follow unfollows zhao on the server and empties the list.
        tap(row(following, 0).findViewById(R.id.btn_del));
        yes(following.getChildFragmentManager());
        AppTestSupport.idleUntil(() -> !server.home.isFollowing(me, zhao));
        assertTrue(names(following).isEmpty());
    }

    @Test
    public void iPickFriendsAndTheirGroupChatIsCreatedAndOpened() throws Exception {
        server = AppTestSupport.server();
        String wang = user("13700015101", "王五", "1");
        String li = user("13700015102", "李四", "2");
        String zhang = user("13700015103", "张三", "1");
        String me = login("13700015109");
        for (String friend : new String[]{wang, li, zhang}) {
            server.im.befriend(me, friend);
        }
        AppTestSupport.resetViewModelFactory();
        FriendActivity friends = (FriendActivity) AppTestSupport.open(ARouter.getInstance().build("/com/friend")
                .withInt("type", 0).withInt("showMode", 0));
        FriendFragment people = (FriendFragment) friends.fragments.get(0);
        AppTestSupport.idleUntil(() -> names(people).size() == 3);
        // The three names are sorted by letter.
        assertEquals(Arrays.asList("李四", "王五", "张三"), names(people));

        // tvHint switches the page to multi-select, after which tvSearchCancel reads 发起群聊 and
        // starts the group chat.
        assertEquals("多选", people.binding.tvHint.getText().toString());
        tap(people.binding.tvHint);
        AppTestSupport.idle(100);
        assertEquals("发起群聊", people.binding.tvSearchCancel.getText().toString());
        // Both a row tap and its checkbox select a friend, so rows 0 and 2 pick 李四 and 张三.
        tap(row(people, 0).findViewById(R.id.cl_item));
        tap(row(people, 2).findViewById(R.id.cb_select));
        tap(people.binding.tvSearchCancel);
        Intent chat = AppTestSupport.awaitStartedActivity(friends);
        assertEquals(ChatActivity.class.getName(), friends.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        // The chat uri ends in group, and its targetId is the new group on the server.
        assertEquals("group", chat.getData().getLastPathSegment());
        JsonObject group = server.im.groups.get(chat.getData().getQueryParameter("targetId"));
        assertEquals("群聊", group.get("groupName").getAsString());
        assertEquals(me, group.get("groupOwner").getAsString());
        // The members are the device user plus the two picked friends, compared as sorted sets.
        assertEquals(new TreeSet<>(Arrays.asList(me, li, zhang)), group.getAsJsonObject("members").keySet());
    }

    private static String login(String phone) throws Exception {
        return AppTestSupport.signIn(phone, "3").get("id").getAsString();
    }

    /** A field of the user's friendship with the friend, as the server keeps it. */
    private String edge(String userId, String friendId, String field) {
        JsonObject edge = server.im.friendships.get(userId).get(friendId);
        // Returns null when there is no edge, no such field, or a JSON null, so idleUntil can poll
        // before the server writes the value.
        return edge == null || !edge.has(field) || edge.get(field).isJsonNull() ? null : edge.get(field).getAsString();
    }

    /** The names the list shows, in order (after its search header). */
    private static List<String> names(FriendFragment page) {
        List<String> names = new ArrayList<>();
        RecyclerView list = page.binding.recyclerView;
        // Child 0 is the search header, so names are read from child 1.
        for (int i = 1; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** The row of the list's item at the position. */
    private static View row(FriendFragment page, int position) {
        // The adapter position is one more than the item's because of the header, and the result
        // is null when the row is not laid out.
        return page.binding.recyclerView.getLayoutManager().findViewByPosition(position + 1);
    }

    /** Taps the index bar's entry at the position, as a finger does. */
    private static void touchIndex(FriendFragment page, int position) throws InterruptedException {
        IndexBar bar = page.binding.indexBar;
        // Aims at the middle of the entry: top padding, plus whole entries, plus half of one. With
        // padding 10 and itemHeight 40, position 1 gives 10 + 40 + 20 = 70.
        float y = bar.getPaddingTop() + bar.itemHeight * position + bar.itemHeight / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event at the same point, 50 ms apart, make a tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        // Time moves past the double-tap timeout, so the next touchIndex comes as a separate tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
        AppTestSupport.idle(100);
    }
}
