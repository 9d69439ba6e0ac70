/*
 * Checks the settings screens against the in-process DatingServer, each test signing in its own
 * user so stored state does not overlap. The tests cover what each item of the settings list does,
 * how the privacy switch loads, saves and is enforced against a stranger, feedback with up to
 * three pictures, a report opened by route, the About screen and logging out. Screens are opened
 * by ARouter route or by tapping through from an earlier screen, and started activities are read
 * back with awaitStartedActivity. switches() reads the four stored switch values from a user's
 * settings object. feedbackOf() copies one user's entries out of the server's shared feedback list
 * while holding the list's lock.
 */
package com.welviren.dating.view.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.component.photo.PhotoSelectActivity;
import com.welviren.dating.view.log.PersonLogDetailActivity;
import com.welviren.dating.view.login.LoginActivity;
import com.welviren.dating.view.login.ProtocolActivity;
import com.welviren.dating.view.report.ReportActivity;
import com.welviren.dating.view.user.UserInfoActivity;
import com.welviren.dating.view.user.UserInfoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.common.util.SpHelper;
import app.im.session.ChatManager;
import io.rong.imlib.RongIMClient;
import server.DatingServer;

import static com.welviren.dating.AppTestSupport.fetch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void eachSettingsItemDoesWhatItSays() throws Exception {
        String me = AppTestSupport.signIn("13700025101", "3").get("id").getAsString();
        // The nickname is set before the profile chain is opened.
        AppTestSupport.server().users.get(me).addProperty("nickname", "老王");
        AppTestSupport.resetViewModelFactory();
        SettingActivity settings = openSettingsFromMyDetails(me);
        // The items are checked by child index, 0 to 6, so reordering the layout changes which
        // item each step taps.
        ViewGroup items = settings.findViewById(R.id.ll_setting);
        assertEquals("设置", ((TextView) settings.findViewById(R.id.tv_title)).getText().toString());

        ShadowToast.reset();
        items.getChildAt(0).performClick();
        AppTestSupport.idle(100);
        // Item 0 shows no toast and starts nothing.
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
        for (int item : new int[]{1, 2}) {
            // The toast is reset each time, so each of items 1 and 2 must raise its own 敬请期待.
            ShadowToast.reset();
            items.getChildAt(item).performClick();
            assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        }
        items.getChildAt(3).performClick();
        assertEquals(PrivateSettingActivity.class.getName(), AppTestSupport.awaitStartedActivity(settings).getComponent().getClassName());
        items.getChildAt(4).performClick();
        Intent feedback = AppTestSupport.awaitStartedActivity(settings);
        assertEquals(ReportActivity.class.getName(), feedback.getComponent().getClassName());
        // Feedback is opened with the title 反馈; the report test shows that a different title gives
        // a different stored type.
        assertEquals("反馈", feedback.getStringExtra("title"));
        items.getChildAt(5).performClick();
        assertEquals(ProtocolActivity.class.getName(), AppTestSupport.awaitStartedActivity(settings).getComponent().getClassName());
        items.getChildAt(6).performClick();
        assertEquals(AboutAppActivity.class.getName(), AppTestSupport.awaitStartedActivity(settings).getComponent().getClassName());
    }

    @Test
    public void thePrivacySwitchLoadsFromTheServerAndEachChangeIsSaved() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject login = AppTestSupport.signIn("13700025201", "3");
        JsonObject me = server.users.get(login.get("id").getAsString());
        JsonObject off = new JsonObject();
        // All three switches are stored as "0" before the screen opens, and the screen then shows
        // the switch checked: checked means the switches are stored as 0.
        for (String key : new String[]{"addFriendButton", "strangersComment", "strangersPraise"}) {
            off.addProperty(key, "0");
        }
        AppTestSupport.post("health-companion/personalData/updatePersonalDataSetting", login.get("token").getAsString(), off);
        AppTestSupport.resetViewModelFactory();

        PrivateSettingActivity screen = (PrivateSettingActivity) AppTestSupport.open(ARouter.getInstance().build("/com/private_setting"));
        AppTestSupport.idleUntil(() -> screen.binding.switchButton.isChecked());
        // The tap goes to the whole row, the switch's parent, not to the switch itself.
        ViewGroup row = (ViewGroup) screen.binding.switchButton.getParent();
        row.performClick();
        AppTestSupport.idleUntil(() -> !screen.binding.switchButton.isChecked());
        // Unchecking sets all four values, bootPage included, to 1.
        assertEquals(List.of(1, 1, 1, 1), switches(me));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        Thread.sleep(600); // taps within half a second of the last are dropped
        row.performClick();
        AppTestSupport.idleUntil(() -> screen.binding.switchButton.isChecked());
        // Checking again sets the three switches back to 0 and leaves bootPage at 1.
        assertEquals(List.of(0, 0, 0, 1), switches(me));
        // A fresh screen reloads the checked state from the server, which shows the change was
        // saved.
        PrivateSettingActivity again = (PrivateSettingActivity) AppTestSupport.open(ARouter.getInstance().build("/com/private_setting"));
        AppTestSupport.idleUntil(() -> again.binding.switchButton.isChecked());

        // switched off: another user, no friend, is refused a friend request, a comment and a like
        JsonObject log = new JsonObject();
        log.addProperty("personalHeadline", "晨练");
        // The diary is posted by the switch owner, so the stranger has something to comment on and
        // like.
        AppTestSupport.post("health-companion/PersonalDiary/addDiary", login.get("token").getAsString(), log);
        String logId = AppTestSupport.diaryId("晨练");
        // The stranger signs in last, so the profile and diary actions below are made as the
        // stranger.
        String stranger = AppTestSupport.signIn("13700025202", "3").get("id").getAsString();
        UserInfoActivity page = (UserInfoActivity) AppTestSupport.open(ARouter.getInstance().build("/com/person")
                .withString("sex", "1").withString("id", me.get("id").getAsString()));
        AppTestSupport.idleUntil(() -> page.view.pagerBean != null);
        TextView right = page.findViewById(R.id.tv_bottom_right);
        right.setText("加为好友");
        right.performClick();
        AppTestSupport.idleUntil(() -> "对方不接受好友申请".equals(ShadowToast.getTextOfLatestToast()));
        PersonLogDetailActivity detail = (PersonLogDetailActivity) AppTestSupport.open(ARouter.getInstance()
                .build("/com/log_person_detail").withString("logId", logId));
        AppTestSupport.idleUntil(() -> "晨练".equals(detail.presenter.mTvTitle.getText().toString()));
        detail.presenter.binding.etInput.setText("早上好");
        // The send action on the input field submits the comment.
        detail.presenter.binding.etInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppTestSupport.idleUntil(() -> "对方只接受好友的评论".equals(ShadowToast.getTextOfLatestToast()));
        // The like is the second child of ll_item.
        detail.presenter.ll_item.getChildAt(1).performClick();
        AppTestSupport.idleUntil(() -> "对方只接受好友的点赞".equals(ShadowToast.getTextOfLatestToast()));
        // Each refusal is checked on the server too: no friend request, comment or like was
        // stored.
        assertTrue(AppTestSupport.requestsFrom(server, stranger).isEmpty());
        assertTrue(server.diaries.comments(logId).isEmpty());
        assertFalse(server.diaries.likes(logId, stranger));
    }

    @Test
    public void feedbackFromSettingsSendsItsTextAndUpToThreePictures() throws Exception {
        DatingServer server = AppTestSupport.server();
        String me = AppTestSupport.signIn("13700025301", "3").get("id").getAsString();
        List<String> pictures = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // each picture differs: redrawn at its own size
            pictures.add(AppTestSupport.putImage("DCIM", "feedback" + i + ".png"));
            // The file putImage placed is overwritten with a PNG of 10, 11 and 12 pixels a side,
            // so each upload can be matched to its file by its bytes.
            try (OutputStream out = new FileOutputStream(pictures.get(i))) {
                Bitmap.createBitmap(10 + i, 10 + i, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.resetViewModelFactory();
        SettingActivity settings = (SettingActivity) AppTestSupport.open(ARouter.getInstance().build("/com/setting"));
        ((ViewGroup) settings.findViewById(R.id.ll_setting)).getChildAt(4).performClick();
        ReportActivity report = (ReportActivity) AppTestSupport.open(AppTestSupport.awaitStartedActivity(settings));
        assertEquals("反馈", ((TextView) report.findViewById(R.id.tv_title)).getText().toString());

        // without text nothing is sent; the code's refusal toast is a hidden string (blank)
        ShadowToast.reset();
        report.findViewById(R.id.tv_submit).performClick();
        AppTestSupport.idle(200);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // A refused submit also stores nothing.
        assertTrue(feedbackOf(server, me).isEmpty());

        report.findViewById(R.id.ll_pic).performClick();
        Intent toPicker = AppTestSupport.awaitStartedActivity(report);
        PhotoSelectActivity picker = (PhotoSelectActivity) AppTestSupport.open(toPicker);
        // With no pictures chosen yet, the picker is allowed all three.
        assertEquals(3, picker.picNum);
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        // The grid must have at least three cells before the three checkboxes are tapped.
        AppTestSupport.idleUntil(() -> grid.getChildCount() >= 3);
        for (int i = 0; i < 3; i++) {
            ((CheckBox) grid.getChildAt(i).findViewById(R.id.checkbox)).performClick();
        }
        picker.findViewById(R.id.tv_right).performClick();
        // The picker's result is handed to the report screen by hand; Robolectric does not deliver
        // it on its own.
        shadowOf(report).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppTestSupport.idle(100);
        RecyclerView shown = report.findViewById(R.id.recyclerView);
        assertEquals(3, shown.getAdapter().getItemCount());
        report.findViewById(R.id.ll_pic).performClick();
        // A fourth add is refused with a toast once three pictures are shown.
        assertEquals("最多只能上传三张图片哦", ShadowToast.getTextOfLatestToast());

        ((TextView) report.findViewById(R.id.et_content)).setText("希望能按城市筛选");
        report.findViewById(R.id.tv_submit).performClick();
        AppTestSupport.idleUntil(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = feedbackOf(server, me).get(0);
        assertEquals("希望能按城市筛选", sent.get("content").getAsString());
        // Feedback is stored as type 1; the report test below gets type 2.
        assertEquals("1", sent.get("type").getAsString());
        JsonArray pics = sent.getAsJsonArray("pics");
        assertEquals(3, pics.size());
        List<String> picked = shadowOf(picker).getResultIntent().getStringArrayListExtra("picPath");
        // Picked paths and created files are compared as sets, since the picker may return them in
        // any order.
        assertEquals(new HashSet<>(pictures), new HashSet<>(picked));
        for (int i = 0; i < 3; i++) {
            // The i-th stored URL is fetched and must equal the i-th picked file byte for byte, so
            // uploads keep the pick order.
            assertArrayEquals(Files.readAllBytes(new File(picked.get(i)).toPath()), fetch(pics.get(i).getAsString()));
        }
    }

    @Test
    public void aReportOpenedAtItsRouteIsSentAsAReport() throws Exception {
        DatingServer server = AppTestSupport.server();
        String me = AppTestSupport.signIn("13700025401", "3").get("id").getAsString();
        AppTestSupport.resetViewModelFactory();
        // the photo and log details pass their title, a hidden string (blank)
        ReportActivity report = (ReportActivity) AppTestSupport.open(ARouter.getInstance().build("/com/report").withString("title", ""));

        ((TextView) report.findViewById(R.id.et_content)).setText("这张照片是盗用的");
        report.findViewById(R.id.tv_submit).performClick();
        AppTestSupport.idleUntil(report::isFinishing);
        JsonObject sent = feedbackOf(server, me).get(0);
        assertEquals("这张照片是盗用的", sent.get("content").getAsString());
        // A report opened with this title is stored as type 2, against 1 for the 反馈 title, and
        // with no pictures the pics array is empty.
        assertEquals("2", sent.get("type").getAsString());
        assertEquals(0, sent.getAsJsonArray("pics").size());
    }

    @Test
    public void aboutShowsTheAppsVersion() throws Exception {
        AppTestSupport.signIn("13700025501", "3");
        Activity about = AppTestSupport.open(ARouter.getInstance().build("/com/about"));

        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void logOutClearsTheSessionDisconnectsImAndOpensLogin() throws Exception {
        String me = AppTestSupport.signIn("13700025601", "3").get("id").getAsString();
        AppTestSupport.logInOnCodeScreen("13700025601");
        // Logging in on the code screen also connects IM; the wait makes sure the IM client and
        // ChatManager both hold the user, so the checks after logout show they were cleared.
        AppTestSupport.idleUntil(() -> me.equals(RongIMClient.getInstance().getCurrentUserId()) && ChatManager.getInstance().userInfos.containsKey(me));
        SettingActivity settings = (SettingActivity) AppTestSupport.open(ARouter.getInstance().build("/com/setting"));

        settings.findViewById(R.id.tv_exit).performClick();
        Intent next = AppTestSupport.awaitStartedActivity(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Only NEW_TASK and CLEAR_TASK are masked out and must both be set; any other flags are
        // ignored.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        AppTestSupport.open(next);
        // The session is checked after the login screen is opened: the stored token and login
        // status are gone, IM has no current user and the chat cache drops the user.
        assertNull(SpHelper.getInstance().getStringOrNull(settings, "token"));
        assertNull(SpHelper.getInstance().getStringOrNull(settings, "login_status"));
        assertNull(RongIMClient.getInstance().getCurrentUserId());
        assertFalse(ChatManager.getInstance().userInfos.containsKey(me));
    }

    /** The user's stored switches: add-friend button, strangers' comments, strangers' praise, boot page. */
    private static List<Integer> switches(JsonObject user) {
        // The keys are read in a fixed order, so the list lines up with expected lists such as [0,
        // 0, 0, 1]; a user with no settings object makes getAsJsonObject return null and the read
        // fail.
        List<Integer> values = new ArrayList<>();
        for (String key : new String[]{"addFriendButton", "strangersComment", "strangersPraise", "bootPage"}) {
            values.add(user.getAsJsonObject("settings").get(key).getAsInt());
        }
        return values;
    }

    private static List<JsonObject> feedbackOf(DatingServer server, String userId) {
        // The feedback list is locked while it is read, and matches are copied out in stored
        // order, so get(0) is the user's first entry.
        synchronized (server.settings.feedback) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject item : server.settings.feedback) {
                if (userId.equals(item.get("userId").getAsString())) {
                    mine.add(item);
                }
            }
            return mine;
        }
    }

    /** Opens my profile page, from it my details ('更多资料', given here: a hidden string) and from them the settings. */
    private static SettingActivity openSettingsFromMyDetails(String me) throws Exception {
        // The chain is profile, then details, then the settings screen started from
        // tv_more_setting.
        UserInfoDetailActivity details = AppTestSupport.openMyDetails(me);
        details.findViewById(R.id.tv_more_setting).performClick();
        return (SettingActivity) AppTestSupport.open(AppTestSupport.awaitStartedActivity(details));
    }
}
