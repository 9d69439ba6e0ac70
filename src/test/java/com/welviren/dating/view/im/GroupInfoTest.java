/*
 * Exercises the group info screen against the test server. In the first test the signed-in user
 * owns a group and edits its name, their own nickname and the cover. It then uses member pickers
 * to add and remove members, appoint a manager, mute and unmute a member, and hand ownership on
 * before leaving. A second test dismisses a group. Each picker is a FriendActivity started from
 * the info screen: pick opens it and checks its rows, select ticks one row, and confirm finishes
 * it and feeds its result back through the shared toPicker intent. Assertions read the server's
 * group document through field and member, so they check what the app sent.
 */
package com.welviren.dating.view.im;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.view.user.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import app.databinding.BaseFriendItemBinding;
import app.home.FriendFragment;
import app.im.session.ChatManager;
import io.rong.imlib.RongIMClient;
import server.DatingServer;

import static com.welviren.dating.AppTestSupport.fetch;
import static com.welviren.dating.AppTestSupport.tap;
import static com.welviren.dating.AppTestSupport.user;
import static com.welviren.dating.AppTestSupport.yes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupInfoTest {
    /**
     * Set at the start of each test and read by field and member, which is why those helpers are
     * not static.
     */
    private DatingServer server;
    /** The intent that opened the last member picker. */
    private static Intent toPicker;

    @Test
    public void theOwnerRenamesTheGroupSetsItsCoverMembersManagersAndMutesThenHandsItOnAndLeaves() throws Exception {
        server = AppTestSupport.server();
        String wang = user("13700016001", "王五", "1");
        String li = user("13700016002", "李四", "2");
        JsonObject zhangLogin = AppTestSupport.signIn("13700016003", "3");
        String zhang = zhangLogin.get("id").getAsString();
        server.users.get(zhang).addProperty("nickname", "张三");
        server.users.get(zhang).addProperty("gender", "1");
        // Only this user connects to the IM; the others are server accounts made its friends so
        // they show up in the pickers.
        String me = connect("13700016009");
        for (String friend : new String[]{wang, li, zhang}) {
            server.im.befriend(me, friend);
        }
        // The group starts with the owner and two members, so the grid shows five tiles: three
        // people plus the add and remove tiles.
        String groupId = server.im.createGroup(me, "群聊", Arrays.asList(wang, li)).get("id").getAsString();
        String picture = AppTestSupport.putImage("DCIM", "hill.png");
        // Storage permissions are granted before the screen opens, so the cover chooser can read
        // the image put into DCIM.
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GroupInfoActivity info = open(groupId);
        AppTestSupport.idleUntil(() -> names(info).size() == 5);
        // While the user owns the group, the action button offers dismissal; after ownership is
        // handed on it switches to the delete-and-exit label.
        assertEquals("解散群聊", info.binding.actionText.getText().toString());
        // Tile 0 is wang, so tapping it opens that member's profile with the id passed as an
        // extra.
        tap(tile(info, 0));
        Intent person = AppTestSupport.awaitStartedActivity(info);
        assertEquals(UserInfoActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(wang, person.getStringExtra("id"));

        // Renaming updates both the server's groupName and the screen title; the nickname edit
        // then shows up among the tile names.
        edit(info.binding.groupNameEdit, "周末爬山");
        AppTestSupport.idleUntil(() -> "周末爬山".equals(field(groupId, "groupName")));
        assertEquals("周末爬山", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        edit(info.binding.groupNickEdit, "队长");
        AppTestSupport.idleUntil(() -> names(info).contains("队长"));
        assertEquals("队长", member(groupId, me).get("displayName").getAsString());

        // Here muteText starts the cover picture chooser. pickPicture answers with the first
        // image, and the cover URL saved on the server is fetched and compared byte for byte with
        // the file.
        tap(info.binding.muteText);
        AppTestSupport.pickPicture(info, AppTestSupport.awaitStartedActivity(info), n -> n == 1, 0);
        AppTestSupport.idleUntil(() -> !field(groupId, "groupCover").isEmpty());
        assertArrayEquals(Files.readAllBytes(new File(picture).toPath()), fetch(field(groupId, "groupCover")));
        assertEquals("1", field(groupId, "activeStatus"));

        // the add tile: friends picked join the group, and its chat reaches them
        FriendFragment friends = pick(info, () -> tap(tile(info, 3)), "李四", "王五", "张三");
        select(friends, "张三");
        confirm(info, friends);
        AppTestSupport.idleUntil(() -> names(info).size() == 6);
        // The member keys are compared as sorted sets, so their order does not matter.
        assertEquals(new TreeSet<>(Arrays.asList(me, wang, li, zhang)), server.im.groups.get(groupId).getAsJsonObject("members").keySet());

        // the remove tile offers the members but the owner
        FriendFragment members = pick(info, () -> tap(tile(info, 5)), "李四", "王五", "张三");
        select(members, "李四");
        confirm(info, members);
        AppTestSupport.idleUntil(() -> names(info).size() == 5);
        assertFalse(server.im.groups.get(groupId).getAsJsonObject("members").has(li));

        // dismissText opens the manager picker, which lists only the two remaining members; the
        // choice is stored as isGroupOwner 3 on that member.
        FriendFragment managers = pick(info, () -> tap(info.binding.dismissText), "王五", "张三");
        assertEquals("群管理员", ((FriendActivity) managers.getActivity()).binding.tabOne.getText().toString());
        select(managers, "王五");
        confirm(info, managers);
        AppTestSupport.idleUntil(() -> member(groupId, wang).get("isGroupOwner").getAsInt() == 3);

        // inviteText opens the mute picker. Picking the same member twice toggles isGag from 2
        // back to 0, and sendText as that member fails while muted and succeeds afterwards.
        FriendFragment muted = pick(info, () -> tap(info.binding.inviteText), "王五", "张三");
        select(muted, "张三");
        confirm(info, muted);
        AppTestSupport.idleUntil(() -> member(groupId, zhang).get("isGag").getAsInt() == 2);
        assertFalse(AppTestSupport.sendText(zhangLogin, 3, groupId, "大家好").get("success").getAsBoolean());
        FriendFragment unmuted = pick(info, () -> tap(info.binding.inviteText), "王五", "张三");
        select(unmuted, "张三");
        confirm(info, unmuted);
        AppTestSupport.idleUntil(() -> member(groupId, zhang).get("isGag").getAsInt() == 0);
        assertTrue(AppTestSupport.sendText(zhangLogin, 3, groupId, "大家好").get("success").getAsBoolean());

        // clearHistoryText opens the ownership picker; afterwards groupOwner is wang and this
        // user's isGroupOwner drops to 0.
        FriendFragment owner = pick(info, () -> tap(info.binding.clearHistoryText), "王五", "张三");
        select(owner, "王五");
        confirm(info, owner);
        AppTestSupport.idleUntil(() -> wang.equals(field(groupId, "groupOwner")));
        assertEquals(0, member(groupId, me).get("isGroupOwner").getAsInt());
        assertEquals("删除并退出", info.binding.actionText.getText().toString());

        // Leaving asks for confirmation, which yes accepts. The members left are wang and zhang,
        // since this user left and li was removed earlier.
        tap(info.binding.actionText);
        yes(info.getSupportFragmentManager());
        AppTestSupport.idleUntil(info::isFinishing);
        assertEquals(new TreeSet<>(Arrays.asList(wang, zhang)), server.im.groups.get(groupId).getAsJsonObject("members").keySet());
    }

    @Test
    public void theOwnerDismissesTheGroup() throws Exception {
        server = AppTestSupport.server();
        String wang = user("13700016011", "王五", "1");
        String me = connect("13700016019");
        String groupId = server.im.createGroup(me, "晨练群", Arrays.asList(wang)).get("id").getAsString();
        GroupInfoActivity info = open(groupId);
        // Two people plus the add and remove tiles make four tiles; as owner, the action button
        // dismisses the group and the server drops its document.
        AppTestSupport.idleUntil(() -> names(info).size() == 4);
        tap(info.binding.actionText);
        yes(info.getSupportFragmentManager());
        AppTestSupport.idleUntil(info::isFinishing);
        assertFalse(server.im.groups.containsKey(groupId));
    }

    /**
     * Works like Runnable but may throw checked exceptions, so pick can take steps that wait.
     */
    private interface Step {
        void run() throws Exception;
    }

    /** Signs the user in and connects to the IM as the app does after login; returns the id. */
    private static String connect(String phone) throws Exception {
        JsonObject login = AppTestSupport.signIn(phone, "3");
        String me = login.get("id").getAsString();
        // The login reply's companionGeneration is passed to connectIm, then the test waits until
        // the IM client reports this user.
        ChatManager.getInstance().connectIm(login.get("companionGeneration").getAsString());
        AppTestSupport.idleUntil(() -> me.equals(RongIMClient.getInstance().getCurrentUserId()));
        return me;
    }

    private static GroupInfoActivity open(String groupId) throws Exception {
        AppTestSupport.resetViewModelFactory();
        return (GroupInfoActivity) AppTestSupport.open(ARouter.getInstance().build("/com/groupinfo")
                .withString("groupId", groupId).withString("title", "群聊"));
    }

    /**
     * Missing keys read as an empty string, so polls such as the cover check can run before the
     * server sets the field.
     */
    private String field(String groupId, String key) {
        JsonObject group = server.im.groups.get(groupId);
        return group.has(key) ? group.get(key).getAsString() : "";
    }

    /**
     * Expects both the group and the member to exist; a missing one throws.
     */
    private JsonObject member(String groupId, String userId) {
        return server.im.groups.get(groupId).getAsJsonObject("members").getAsJsonObject(userId);
    }

    /** The names under the member grid's tiles (the add and remove tiles have none). */
    private static List<String> names(GroupInfoActivity info) {
        // Only attached children are read, so the count relies on the whole grid fitting on
        // screen.
        List<String> names = new ArrayList<>();
        RecyclerView grid = info.binding.memberList;
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((BaseFriendItemBinding) DataBindingUtil.getBinding(grid.getChildAt(i))).tvText.getText().toString());
        }
        return names;
    }

    private static View tile(GroupInfoActivity info, int position) {
        // The position is a child index, which matches the adapter position only while the grid is
        // not scrolled.
        return info.binding.memberList.getChildAt(position);
    }

    /** Types into the field and ends the edit with the keyboard's done key. */
    private static void edit(EditText field, String text) throws InterruptedException {
        // Focus comes first and the done action ends the edit, which is what makes the screen
        // save; the short idle lets that request start.
        field.requestFocus();
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppTestSupport.idle(100);
    }

    /** Opens the member picker the step starts; returns its list once it shows the names. */
    private static FriendFragment pick(GroupInfoActivity info, Step step, String... names) throws Exception {
        // The started intent is kept in toPicker so confirm can return the result against it; the
        // rows are polled until their count matches, then compared in order.
        step.run();
        toPicker = AppTestSupport.awaitStartedActivity(info);
        FriendActivity picker = (FriendActivity) AppTestSupport.open(toPicker);
        FriendFragment list = (FriendFragment) picker.fragments.get(0);
        AppTestSupport.idleUntil(() -> rows(list).size() == names.length);
        assertEquals(Arrays.asList(names), rows(list));
        return list;
    }

    private static List<String> rows(FriendFragment list) {
        List<String> names = new ArrayList<>();
        RecyclerView rows = list.binding.recyclerView;
        // Child 0 is skipped, so name i comes from child i+1; select adds the 1 back when it looks
        // the row up by layout position.
        for (int i = 1; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static void select(FriendFragment list, String name) throws InterruptedException {
        int position = rows(list).indexOf(name);
        tap(list.binding.recyclerView.getLayoutManager().findViewByPosition(position + 1).findViewById(R.id.cb_select));
    }

    /** Confirms the picker's choice and hands its result back to the group info screen. */
    private static void confirm(GroupInfoActivity info, FriendFragment list) throws InterruptedException {
        // In this picker tvSearchCancel confirms the choice, and the assertion checks that the
        // picker finished. Robolectric does not pass a finished activity's result to a separately
        // opened one, so the result code and intent are handed over by hand.
        tap(list.binding.tvSearchCancel);
        AppTestSupport.idle(100);
        FragmentActivity picker = list.getActivity();
        assertTrue(picker.isFinishing());
        shadowOf(info).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppTestSupport.idle(100);
    }
}
