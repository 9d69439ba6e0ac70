/*
 * Robolectric tests for the user profile screen, run against an in-process fake server. Each test
 * seeds users, follows, diaries and columns straight into the server's maps and signs in as the
 * user whose session the screens should use. It resets the view-model factory, opens screens
 * through router paths, and waits with idle or idleUntil polling because loading and saving are
 * asynchronous. The tests then assert both on what the views show and on the server state the
 * clicks changed. Helpers at the end insert diaries, pick pictures, find dialogs by tag and read
 * text out of list rows and the count grid.
 */
package com.welviren.dating.view.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.view.log.LogColumnActivity;
import com.welviren.dating.view.log.LogDetailActivity;
import com.welviren.dating.view.log.PersonLogDetailActivity;
import com.welviren.dating.view.main.MainActivity;
import com.welviren.dating.wxapi.WXEntryActivity;
import com.tencent.mm.WeChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.util.SpHelper;
import app.home.LogListFragment;
import app.home.UserLogFragment;
import server.DatingServer;

import static com.welviren.dating.AppTestSupport.fetch;
import static com.welviren.dating.AppTestSupport.follow;
import static com.welviren.dating.AppTestSupport.requestsFrom;
import static com.welviren.dating.AppTestSupport.text;
import static com.welviren.dating.AppTestSupport.user;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs the Android framework on the JVM, so activities, toasts, permissions and the
 * display size here are shadows the test can drive and inspect.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    /**
     * The follow graph is the fan following the other user and me following the fan. My page
     * therefore shows one follow, while the other user's page shows none even though it has a
     * follower, so the count is of whom the page's owner follows.
     */
    @Test
    public void myOwnAndAnotherUsersPageShowHeaderCountsAndTabsAndTheOtherCanBeFollowedAndAskedToBeFriends() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject fan = AppTestSupport.signIn("13700017102", "3");
        String other = user("13700017101", "秋菊", "2");
        JsonObject page = server.users.get(other);
        page.addProperty("age", "62");
        page.addProperty("personalSignature", "爱唱歌");
        page.addProperty("flower", 3);
        follow(fan.get("token").getAsString(), other);
        // The last sign-in is the session the screens act for; the follow checks against me
        // further down depend on it.
        JsonObject login = AppTestSupport.signIn("13700017103", "3");
        String me = login.get("id").getAsString();
        server.users.get(me).addProperty("nickname", "老张");
        server.users.get(me).addProperty("personalSignature", "天天向上");
        // This follow is where my page's "1 关注" comes from.
        follow(login.get("token").getAsString(), fan.get("id").getAsString());
        // Called after all seeding and sign-ins and before the first screen is opened.
        AppTestSupport.resetViewModelFactory();
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        // The fifth button (index 4) of the main screen's bottom bar starts my own profile, and
        // the test opens the activity from the intent main started.
        MainActivity main = (MainActivity) AppTestSupport.open(ARouter.getInstance().build("/com/main"));
        ((ViewGroup) main.findViewById(R.id.rb_tab)).getChildAt(4).performClick();
        UserInfoActivity mine = (UserInfoActivity) AppTestSupport.open(AppTestSupport.awaitStartedActivity(main));
        // The header fills in asynchronously, so the wait is on the nickname before the other
        // fields are asserted.
        AppTestSupport.idleUntil(() -> "老张".equals(text(mine, R.id.tv_user_name)));
        assertEquals("天天向上", text(mine, R.id.et_user_sign));
        // On my own page the signature is the visible editable field; on another user's page it is
        // hidden and shown read-only in a separate view instead.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.et_user_sign).getVisibility());
        // Cell order is friends, clubs, follows, flowers, each read by counts as "number label".
        assertEquals(Arrays.asList("0 好友", "0 社团", "1 关注", "0 鲜花"), counts(mine));
        // The tab layout's first child is the strip that holds one text view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) mine.findViewById(R.id.q_tab)).getChildAt(0);
        assertEquals(Arrays.asList("日志", "相册", "专栏"), Arrays.asList(((TextView) tabs.getChildAt(0)).getText().toString(),
                ((TextView) tabs.getChildAt(1)).getText().toString(), ((TextView) tabs.getChildAt(2)).getText().toString()));
        // My page opens on index 1 of the three tabs, the album tab, not the first one.
        assertEquals(1, mine.view.binding.viewPager.getCurrentItem());

        UserInfoActivity theirs = (UserInfoActivity) AppTestSupport.open(ARouter.getInstance().build("/com/person")
                .withString("sex", "2").withString("id", other));
        AppTestSupport.idleUntil(() -> "秋菊".equals(text(theirs, R.id.tv_user_name)));
        assertEquals("62", text(theirs, R.id.tv_age));
        assertEquals("爱唱歌", text(theirs, R.id.tv_user_sign));
        assertEquals(View.INVISIBLE, theirs.findViewById(R.id.et_user_sign).getVisibility());
        // The three flowers come from the flower property put on the other user's record above.
        assertEquals(Arrays.asList("0 好友", "0 社团", "0 关注", "3 鲜花"), counts(theirs));

        // The buttons' labels are strings the code hides (blank here), and a click acts on the
        // label: the test gives each button the label of the action it takes.
        TextView left = theirs.findViewById(R.id.tv_bottom_left);
        left.setText("关注");
        left.performClick();
        // The first click follows, shows a toast and relabels the button, so the next click sees
        // "已关注" and unfollows.
        AppTestSupport.idleUntil(() -> "已关注".equals(left.getText().toString()));
        assertEquals("已添加关注", ShadowToast.getTextOfLatestToast());
        assertTrue(server.home.isFollowing(me, other));
        left.performClick();
        AppTestSupport.idleUntil(() -> "关注".equals(left.getText().toString()));
        assertFalse(server.home.isFollowing(me, other));

        // The share path reads this system property. It is cleared in finally so later tests never
        // run with it still set, even if an assertion fails.
        System.setProperty(WeChat.ACCOUNT_PROPERTY, "wx-account-17");
        try {
            left.setText("分享");
            left.performClick();
            // Sharing starts the share entry activity with the share command type as an int extra.
            Intent wechat = AppTestSupport.awaitStartedActivity(theirs);
            assertEquals(WXEntryActivity.class.getName(), wechat.getComponent().getClassName());
            assertEquals(WeChat.TYPE_SHARE, wechat.getIntExtra("_wxapi_command_type", 0));
            AppTestSupport.open(wechat);
            // Once the entry activity has run, the profile's progress dialog is expected to be
            // closed again.
            assertFalse(theirs.progressDialog.isShowing());
        } finally {
            System.clearProperty(WeChat.ACCOUNT_PROPERTY);
        }

        TextView right = theirs.findViewById(R.id.tv_bottom_right);
        right.setText("加为好友");
        right.performClick();
        // The friend request reaches the server asynchronously, so the test polls until exactly
        // one request from me is recorded.
        AppTestSupport.idleUntil(() -> requestsFrom(server, me).size() == 1);
        JsonObject request = requestsFrom(server, me).get(0);
        // The stored request names the other user as friendId, with friendType "1" and state "0".
        assertEquals(Arrays.asList(other, "1", "0"), Arrays.asList(request.get("friendId").getAsString(),
                request.get("friendType").getAsString(), request.get("state").getAsString()));
    }

    /**
     * Covers the signature saved on keyboard close, a background chosen from the grid or uploaded,
     * a cancelled camera shot, and an avatar cropped from a gallery picture.
     */
    @Test
    public void iEditMyHeadersSignatureBackgroundAndAvatar() throws Exception {
        DatingServer server = AppTestSupport.server();
        String me = AppTestSupport.signIn("13700017201", "3").get("id").getAsString();
        server.users.get(me).addProperty("gender", "1");
        // The picture placed in the media folder is the one the picker returns, and its bytes are
        // compared with the upload further down.
        String picture = AppTestSupport.putImage("DCIM", "me.png");
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.resetViewModelFactory();
        UserInfoActivity mine = (UserInfoActivity) AppTestSupport.open(ARouter.getInstance().build("/com/person")
                .withString("sex", "1").withString("id", me));
        // Gives the page time to load before the display is resized.
        AppTestSupport.idle(500);

        // The signature is saved when the keyboard goes: the window shrinks, then grows back.
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        int height = ShadowDisplay.getDefaultDisplay().getHeight();
        // Halving the display height mimics the keyboard opening, and requestLayout makes the
        // window lay out again so the screen sees the new size.
        display.setHeight(height / 2);
        mine.getWindow().getDecorView().requestLayout();
        AppTestSupport.idle(100);
        ((EditText) mine.findViewById(R.id.et_user_sign)).setText("夕阳无限好");
        // Restoring the full height mimics the keyboard closing, which is what triggers the save
        // of the text typed while it was open.
        display.setHeight(height);
        mine.getWindow().getDecorView().requestLayout();
        // The wait is on the field appearing on the server record, because the save is
        // asynchronous.
        AppTestSupport.idleUntil(() -> server.users.get(me).has("personalSignature"));
        assertEquals("夕阳无限好", server.users.get(me).get("personalSignature").getAsString());

        mine.findViewById(R.id.sdv_bg).performClick();
        AppTestSupport.idle(100);
        // The background dialog is found by its fragment tag "user_bg".
        View backgrounds = dialog(mine, "user_bg").getView();
        RecyclerView grid = backgrounds.findViewById(R.id.recyclerView);
        // Six cells are awaited; clicking cell 1 is what makes the server value end in
        // "background-1.jpg".
        AppTestSupport.idleUntil(() -> grid.getChildCount() == 6);
        grid.getChildAt(1).performClick();
        TextView confirm = backgrounds.findViewById(R.id.tv_true);
        // With a cell selected the confirm button reads "确认"; in the reopened dialog, with no cell
        // clicked, the same button reads "上传" and starts an upload instead.
        assertEquals("确认", confirm.getText().toString());
        confirm.performClick();
        AppTestSupport.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String chosen = server.users.get(me).get("picBackground").getAsString();
        assertEquals(server.baseUrl() + "files/background-1.jpg", chosen);
        assertTrue(fetch(chosen).length > 0);

        // Clears the earlier "保存成功" toast so the next wait cannot be satisfied by it.
        ShadowToast.reset();
        mine.findViewById(R.id.sdv_bg).performClick();
        AppTestSupport.idle(100);
        TextView upload = dialog(mine, "user_bg").getView().findViewById(R.id.tv_true);
        assertEquals("上传", upload.getText().toString());
        upload.performClick();
        pick(mine);
        AppTestSupport.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The uploaded background must equal the local picture byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(picture).toPath()),
                fetch(server.users.get(me).get("picBackground").getAsString()));

        // the camera, cancelled: there is no photo to crop
        mine.findViewById(R.id.iv_user_header).performClick();
        AppTestSupport.idle(100);
        dialog(mine, "header").getView().findViewById(R.id.tv_camera).performClick();
        // The camera intent the header dialog started is answered with RESULT_CANCELED and no
        // data.
        shadowOf(mine).receiveResult(AppTestSupport.awaitStartedActivity(mine), Activity.RESULT_CANCELED, null);
        AppTestSupport.idle(100);
        // Nothing further is started, so a cancelled shot never reaches the crop screen.
        assertNull(shadowOf(mine).getNextStartedActivity());

        mine.findViewById(R.id.iv_user_header).performClick();
        AppTestSupport.idle(100);
        dialog(mine, "header").getView().findViewById(R.id.tv_phone).performClick();
        // After a gallery pick the profile starts the crop screen, and pick returns that intent.
        Intent toCrop = pick(mine);
        assertEquals(CropImageActivity.class.getName(), toCrop.getComponent().getClassName());
        CropImageActivity crop = (CropImageActivity) AppTestSupport.open(toCrop);
        AppTestSupport.idle(200);
        crop.findViewById(R.id.tv_edit).performClick();
        // Pressing edit reveals the finish button only after some asynchronous work, so the test
        // polls for it.
        AppTestSupport.idleUntil(() -> crop.findViewById(R.id.tv_finish).getVisibility() == View.VISIBLE);
        crop.findViewById(R.id.tv_finish).performClick();
        AppTestSupport.idleUntil(crop::isFinishing);
        // Robolectric does not pass one activity's result to another by itself, so the crop's
        // result code and intent are handed to the profile by hand.
        shadowOf(mine).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        String avatar = server.users.get(me).get("avatar").getAsString();
        assertTrue(avatar.startsWith(server.baseUrl() + "files/"));
        // The new avatar URL is also kept locally under "avatar", matching the server record.
        assertEquals(avatar, SpHelper.getInstance().getStringOrNull(mine, "avatar"));
        assertTrue(fetch(avatar).length > 0);
    }

    /**
     * Covers the log and column tabs for their owner and for another user, and hiding by
     * permission.
     */
    @Test
    public void myLogAndColumnTabsListWhatIWroteAndOpenIt() throws Exception {
        DatingServer server = AppTestSupport.server();
        String me = AppTestSupport.signIn("13700017301", "3").get("id").getAsString();
        // Opinion "0" marks a log; the log dated later is expected to be listed first.
        String first = diary(me, "0", null, "第一次去公园", "2024-05-01 08:00:00");
        String latest = diary(me, "0", null, "今天学了太极", "2024-05-03 09:30:00");
        String picture = server.baseUrl() + "files/background-4.jpg";
        server.userInfo.diaries.get(first).addProperty("personalImages", picture);
        // The first log gets one picture and the later one gets four, joined with commas.
        server.userInfo.diaries.get(latest).addProperty("personalImages", String.join(",", picture, picture, picture, picture));
        JsonObject column = new JsonObject();
        column.addProperty("userId", me);
        column.addProperty("columnName", "养生之道");
        column.addProperty("lastModifiedDate", "2024-05-02 10:00:00");
        // keep stores the record in the server's columns map and returns it carrying its new id.
        String columnId = server.userInfo.keep(server.userInfo.columns, column).get("id").getAsString();
        // One article filed into the column is what the column row's "1篇文章" counts.
        diary(me, "1", columnId, "早睡早起", "2024-05-02 10:00:00");
        // An article with no column appears as its own row on the column tab.
        String article = diary(me, "1", null, "谈谈散步", "2024-05-04 07:00:00");
        String other = AppTestSupport.signIn("13700017302", "3").get("id").getAsString();
        String theirLog = diary(other, "0", null, "别人的日志", "2024-05-05 07:00:00");
        AppTestSupport.signIn("13700017301", "3");
        AppTestSupport.resetViewModelFactory();
        UserInfoActivity mine = (UserInfoActivity) AppTestSupport.open(ARouter.getInstance().build("/com/person")
                .withString("sex", "1").withString("id", me));

        LogListFragment logs = mine.getLogFragment();
        // Only the two logs appear on the log tab; the articles do not.
        AppTestSupport.idleUntil(() -> logs.recyclerView.getChildCount() == 2);
        assertEquals(Arrays.asList("今天学了太极", "第一次去公园"), texts(logs.recyclerView, R.id.tv_content));
        // the one-picture row, bound again to the four-picture log, shows all four
        BaseViewHolder onePicture = (BaseViewHolder) logs.recyclerView.getChildViewHolder(logs.recyclerView.getChildAt(1));
        // Position 0 is the four-picture log. Binding it to the holder that showed the one-picture
        // log checks that the extra picture views are made visible again on a reused row.
        logs.logAdapter.onBindViewHolder(onePicture, 0);
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE), Arrays.asList(onePicture.itemView.findViewById(R.id.iv_two).getVisibility(),
                onePicture.itemView.findViewById(R.id.ll_pic_bottom).getVisibility()));
        // My own log opens the plain detail screen, while another user's log opens the person
        // detail screen, both with the log id as "logId".
        logs.recyclerView.getChildAt(0).performClick();
        Intent open = AppTestSupport.awaitStartedActivity(mine);
        assertEquals(LogDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(latest, open.getStringExtra("logId"));
        UserInfoActivity theirs = (UserInfoActivity) AppTestSupport.open(ARouter.getInstance().build("/com/person")
                .withString("sex", "1").withString("id", other));
        AppTestSupport.idleUntil(() -> theirs.getLogFragment().recyclerView.getChildCount() == 1);
        theirs.getLogFragment().recyclerView.getChildAt(0).performClick();
        open = AppTestSupport.awaitStartedActivity(theirs);
        assertEquals(Arrays.asList(PersonLogDetailActivity.class.getName(), theirLog), Arrays.asList(open.getComponent().getClassName(), open.getStringExtra("logId")));

        // Index 2 of the screen's fragments is the column tab.
        UserLogFragment columns = (UserLogFragment) mine.fragments.get(2);
        RecyclerView list = columns.binding.recyclerView;
        AppTestSupport.idleUntil(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("谈谈散步", "养生之道"), texts(list, R.id.tv_title));
        // Row 1 is the column, and its count is of the articles filed into it.
        assertEquals("1篇文章", ((TextView) list.getChildAt(1).findViewById(R.id.tv_comment)).getText().toString());
        list.getChildAt(1).performClick();
        open = AppTestSupport.awaitStartedActivity(mine);
        assertEquals(LogColumnActivity.class.getName(), open.getComponent().getClassName());
        // A column row passes the owner as "userId" and the column's id under "logId".
        assertEquals(Arrays.asList(me, columnId), Arrays.asList(open.getStringExtra("userId"), open.getStringExtra("logId")));
        list.getChildAt(0).performClick();
        open = AppTestSupport.awaitStartedActivity(mine);
        assertEquals(LogDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(article, open.getStringExtra("logId"));

        // shown to friends, only to me: another user (no friend) sees neither, and is refused the log's page
        server.userInfo.diaries.get(latest).addProperty("permission", "2");
        column.addProperty("permission", "4");
        // Signing in as the other user makes my page be viewed by someone who is not my friend.
        AppTestSupport.signIn("13700017302", "3");
        UserInfoActivity stranger = (UserInfoActivity) AppTestSupport.open(ARouter.getInstance().build("/com/person")
                .withString("sex", "1").withString("id", me));
        AppTestSupport.idleUntil(() -> stranger.getLogFragment().recyclerView.getChildCount() == 1);
        assertEquals(Arrays.asList("第一次去公园"), texts(stranger.getLogFragment().recyclerView, R.id.tv_content));
        RecyclerView theirColumns = ((UserLogFragment) stranger.fragments.get(2)).binding.recyclerView;
        AppTestSupport.idleUntil(() -> theirColumns.getChildCount() == 1);
        assertEquals(Arrays.asList("谈谈散步"), texts(theirColumns, R.id.tv_title));
        // Opening the hidden log's page directly through its route shows the no-permission toast
        // instead.
        AppTestSupport.open(ARouter.getInstance().build("/com/log_person_detail").withString("logId", latest));
        AppTestSupport.idleUntil(() -> "没有权限查看".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Puts a log (opinion "0") or an article ("1") of the user straight into the server's diaries. */
    private static String diary(String userId, String opinion, String columnId, String text, String date) throws Exception {
        // The headline and the body get the same text, so list rows match on tv_content and
        // tv_title alike.
        JsonObject diary = new JsonObject();
        diary.addProperty("userId", userId);
        diary.addProperty("opinion", opinion);
        // A null columnId is stored by Gson as JSON null, which is how a log or a loose article
        // has no column.
        diary.addProperty("columnId", columnId);
        diary.addProperty("personalHeadline", text);
        diary.addProperty("personalInformation", text);
        diary.addProperty("lastModifiedDate", date);
        return AppTestSupport.server().userInfo.keep(AppTestSupport.server().userInfo.diaries, diary).get("id").getAsString();
    }

    /** Picks the media store's first picture in the picker the screen opened; returns what the screen starts next. */
    private static Intent pick(Activity screen) throws Exception {
        // Picks from the picker intent the screen just started, then idles so the screen can react
        // to the result.
        AppTestSupport.pickPicture(screen, AppTestSupport.awaitStartedActivity(screen), n -> n > 0, 0);
        AppTestSupport.idle(100);
        // Null when the screen started nothing after the pick.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static DialogFragment dialog(UserInfoActivity screen, String tag) {
        // Returns null when no fragment with that tag is attached, that is, when the dialog is not
        // showing.
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The count grid's cells as "number label". */
    private static List<String> counts(UserInfoActivity screen) {
        // Reads only the cells currently laid out as children of the grid.
        RecyclerView grid = screen.findViewById(R.id.rv_content);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each cell's first child holds the number and the label as two text views, so a
            // follow cell reads "1 关注".
            ViewGroup cell = (ViewGroup) ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
            cells.add(((TextView) cell.getChildAt(0)).getText() + " " + ((TextView) cell.getChildAt(1)).getText());
        }
        return cells;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Rows come in on-screen child order, which is the order the list's assertions compare
        // against.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
