/*
 * Robolectric tests for the user-details screens, backed by the in-process DatingServer. They
 * cover editing one's own details with wheel pickers and the lunar birthday tab, viewing,
 * following, adding and deleting another user, choosing exactly eight labels, and submitting both
 * sides of an ID card. Each test seeds fields straight into server.users or posts requests, then
 * calls resetViewModelFactory before opening the screen. pick and collect drive the pickers by
 * walking the dialog's views for visible WheelViews and tapping them until they show the wanted
 * index. shown, names and onWheels read back what the screens display.
 */
package com.welviren.dating.view.user;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.component.flowlayout.FlowLayout;
import com.welviren.dating.component.photo.PhotoSelectActivity;

import com.welviren.dating.view.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.dialog.ConfirmDialog;
import server.DatingServer;

import static com.welviren.dating.AppTestSupport.fetch;
import static com.welviren.dating.AppTestSupport.openMyDetails;
import static com.welviren.dating.AppTestSupport.requestsFrom;
import static com.welviren.dating.AppTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserDetailsTest {
    @Test
    public void iEditMyDetailsWithThePickersAndSeeThemAgainOnReopening() throws Exception {
        DatingServer server = AppTestSupport.server();
        String me = AppTestSupport.signIn("13700018101", "3").get("id").getAsString();
        JsonObject user = server.users.get(me);
        user.addProperty("nickname", "老王");
        user.addProperty("gender", "1");
        user.addProperty("purpose", "1");
        user.addProperty("maritalStatus", "2");
        user.addProperty("thing", "1");
        user.addProperty("carPurchase", "1");
        user.addProperty("monthlyIncome", "0 - 3000元");
        user.addProperty("housingSituation", "无房");
        AppTestSupport.resetViewModelFactory();

        UserInfoDetailActivity details = openMyDetails(me);
        // The coded fields come back as text: purpose "1" shows as 伙伴, maritalStatus "2" as 已婚,
        // thing "1" as 无子女 and carPurchase "1" as 未买车. No workArea is set, so the city row is
        // blank.
        assertEquals(Arrays.asList("老王", "0 - 3000元", "", "伙伴", "已婚", "无子女", "无房", "未买车"), shown(details));

        // Rows: income, city (province, city, area), purpose, marital status, children, housing, car.
        // The coded rows are sent by comparing their text with hidden strings (blank), so any
        // picked value goes as the code shown as 婚恋, 未婚 and 已买车: those are picked.
        details.findViewById(R.id.rl_bottom_one).performClick();
        // Income item 2 shows as "5000 - 8000元". The city data must finish loading before the city
        // picker can be used.
        pick(2);
        AppTestSupport.idleUntil(() -> details.view.dataLoaded);
        details.findViewById(R.id.rl_bottom_two).performClick();
        // Province 2, city 1 and area 2 give 广东省深圳市南山区.
        pick(2, 1, 2);
        details.findViewById(R.id.rl_bottom_three).performClick();
        pick(1);
        details.findViewById(R.id.rl_bottom_four).performClick();
        pick(0);
        details.findViewById(R.id.rl_bottom_five).performClick();
        pick(2);
        details.findViewById(R.id.rl_bottom_seven).performClick();
        pick(1);
        details.findViewById(R.id.rl_bottom_eight).performClick();
        pick(0);
        ((TextView) details.findViewById(R.id.et_name)).setText("王大山");
        // Typing into et_name changes the real name only; the nickname row still reads 老王.
        assertEquals(Arrays.asList("老王", "5000 - 8000元", "广东省深圳市南山区", "婚恋", "未婚", "2个子女", "有房", "已买车"), shown(details));

        // The birthday picker's 农历 tab shows the date on its wheels as a lunar date (here in a leap month), 公历 again as it
        // was; finished in lunar mode, the picker hands back the date picked.
        details.findViewById(R.id.rl_middle_three).performClick();
        View birthday = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<WheelView> wheels = new ArrayList<>();
        collect(birthday, wheels);
        // Year 2023, month item 2 and day item 21 set the solar date 2023-03-22, which the lunar
        // tab shows as 2023 闰二月 初一.
        wheels.get(0).setCurrentItem(wheels.get(0).getAdapter().indexOf(2023));
        wheels.get(1).setCurrentItem(2);
        wheels.get(2).setCurrentItem(21);
        ViewGroup calendars = birthday.findViewById(R.id.ll_time);
        calendars.getChildAt(1).performClick();
        assertEquals(Arrays.asList(2023, "闰二月", "初一"), onWheels(wheels));
        calendars.getChildAt(0).performClick();
        assertEquals(Arrays.asList(2023, 3, 22), onWheels(wheels));
        calendars.getChildAt(1).performClick();
        // The picker is finished while it is in lunar mode, and the stored birthday is still the
        // solar 2023-03-22.
        birthday.findViewById(R.id.tv_finish).performClick();

        details.findViewById(R.id.tv_more_setting).performClick();
        assertEquals(SettingActivity.class.getName(), AppTestSupport.awaitStartedActivity(details).getComponent().getClassName());
        details.findViewById(R.id.iv_back).performClick();
        AppTestSupport.idleUntil(details::isFinishing);
        // The checks come after back is pressed: the edits are on the server by the time the
        // screen is finishing.
        assertEquals("广东省深圳市南山区", user.get("workArea").getAsString());
        assertEquals(Arrays.asList("王大山", "2023-03-22"), Arrays.asList(user.get("name").getAsString(), user.get("birthday").getAsString()));

        UserInfoDetailActivity again = openMyDetails(me);
        // Reopening reads the values back from the server, so they match what was picked.
        assertEquals(Arrays.asList("老王", "5000 - 8000元", "广东省深圳市南山区", "婚恋", "未婚", "2个子女", "有房", "已买车"), shown(again));
        assertEquals(Arrays.asList("王大山", "2023-03-22"), Arrays.asList(text(again, R.id.et_name), text(again, R.id.tv_birthday)));
    }

    @Test
    public void iSeeAnotherUsersDetailsFollowThemAndAddAndDeleteTheFriend() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject them = AppTestSupport.signIn("13700018201", "3");
        String other = them.get("id").getAsString();
        JsonObject user = server.users.get(other);
        user.addProperty("nickname", "秋菊");
        user.addProperty("gender", "2");
        user.addProperty("workArea", "浙江省杭州市西湖区");
        user.addProperty("monthlyIncome", "3000 - 5000元");
        user.addProperty("housingSituation", "有房");
        user.addProperty("thing", "2");
        // With isFriendVisible set to 1, the friend-invitation view is hidden; the close-friend
        // view and the settings view stay visible.
        user.addProperty("isFriendVisible", 1);
        String me = AppTestSupport.signIn("13700018202", "3").get("id").getAsString();
        AppTestSupport.resetViewModelFactory();

        UserInfoDetailPersonActivity details = openTheirDetails(other);
        // she hides only the friend invitation: the close-friend one still shows
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.VISIBLE), Arrays.asList(details.presenter.binding.friendVisibleView.getVisibility(),
                details.presenter.binding.closeFriendVisibleView.getVisibility(), details.presenter.binding.visibleSettingView.getVisibility()));
        // thing "2" shows as "1个子女".
        assertEquals(Arrays.asList("浙江省杭州市西湖区", "3000 - 5000元", "有房", "1个子女"), Arrays.asList(text(details, R.id.tv_address),
                text(details, R.id.tv_month_money), text(details, R.id.tv_house), text(details, R.id.tv_children_num)));

        // The buttons' labels are hidden strings (blank): blank is "follow" and "add friend"; the
        // test gives a button another label for the other action.
        TextView follow = details.findViewById(R.id.tv_user_detail_left);
        follow.performClick();
        // Following is checked on the server's home data; with the label "已关注" the next click
        // unfollows.
        AppTestSupport.idleUntil(() -> server.home.isFollowing(me, other));
        follow.setText("已关注");
        follow.performClick();
        AppTestSupport.idleUntil(() -> !server.home.isFollowing(me, other));

        details.findViewById(R.id.tv_user_detail_right).performClick();
        AppTestSupport.idleUntil(() -> !details.dialog.isShowing() && !requestsFrom(server, me).isEmpty());
        // The request goes to the other user with friendType "1" and state "0". The other user
        // then agrees with a post made with their own token.
        assertEquals(Arrays.asList(other, "1", "0"), Arrays.asList(requestsFrom(server, me).get(0).get("friendId").getAsString(),
                requestsFrom(server, me).get(0).get("friendType").getAsString(), requestsFrom(server, me).get(0).get("state").getAsString()));
        JsonObject agree = new JsonObject();
        agree.addProperty("friendId", me);
        AppTestSupport.post("health-companion/friendShip/agree", them.get("token").getAsString(), agree);
        assertTrue(server.im.friendships.get(me).containsKey(other));

        UserInfoDetailPersonActivity friend = openTheirDetails(other);
        TextView delete = friend.findViewById(R.id.tv_user_detail_right);
        delete.setText("删除好友");
        delete.performClick();
        AppTestSupport.idle(100);
        // Every ConfirmDialog among the fragments is confirmed, and deleting ends by finishing the
        // screen.
        for (Fragment dialog : friend.getSupportFragmentManager().getFragments()) {
            if (dialog instanceof ConfirmDialog) {
                dialog.getView().findViewById(R.id.tv_true).performClick();
            }
        }
        AppTestSupport.idleUntil(friend::isFinishing);
        assertFalse(server.im.friendships.get(me).containsKey(other));
        // The friendship is removed in both directions.
        assertFalse(server.im.friendships.get(other).containsKey(me));
    }

    @Test
    public void iChangeMyEightLabels() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject homely = new JsonObject();
        // Two other users save interest "1-13". That gives 顾家 more holders than the other new
        // labels, which the width check then relies on.
        homely.add("interestId", JsonParser.parseString("[\"1-13\"]"));
        for (String phone : new String[]{"13700018302", "13700018303"}) {
            AppTestSupport.post("health-companion/InterestResource/saveInterest", AppTestSupport.signIn(phone, "3").get("token").getAsString(), homely);
        }
        JsonObject login = AppTestSupport.signIn("13700018301", "3");
        String me = login.get("id").getAsString();
        server.users.get(me).addProperty("nickname", "老王");
        server.users.get(me).addProperty("gender", "1");
        JsonArray mine = new JsonArray();
        // The user holds interests "1-1" to "1-8", which show as the eight label names checked
        // below.
        for (int i = 1; i <= 8; i++) {
            mine.add("1-" + i);
        }
        JsonObject labels = new JsonObject();
        labels.add("interestId", mine);
        AppTestSupport.post("health-companion/InterestResource/saveInterest", login.get("token").getAsString(), labels);
        AppTestSupport.resetViewModelFactory();

        UserInfoDetailActivity details = openMyDetails(me);
        details.findViewById(R.id.rl_top_four).performClick();
        LabelActivity screen = (LabelActivity) AppTestSupport.open(AppTestSupport.awaitStartedActivity(details));
        FlowLayout flow = screen.findViewById(R.id.ll_label);
        AppTestSupport.idleUntil(() -> flow.getChildCount() == 8);
        assertEquals(new HashSet<>(Arrays.asList("开朗", "温和", "幽默", "稳重", "热心", "细心", "勤快", "节俭")), new HashSet<>(names(flow)));

        screen.findViewById(R.id.tv_edit).performClick();
        // Edit mode adds eight more labels to the user's eight, 16 in all.
        AppTestSupport.idleUntil(() -> flow.getChildCount() == 16);
        // the new labels are drawn the larger the more users hold them: 顾家, held by two others, the largest
        int largest = 0;
        for (int i = 0; i < flow.getChildCount(); i++) {
            largest = Math.max(largest, flow.getChildAt(i).getLayoutParams().width);
        }
        assertEquals(largest, label(flow, "顾家").getLayoutParams().width);
        TextView save = screen.findViewById(R.id.tv_bottom_left);
        assertEquals("保存", save.getText().toString());
        label(flow, "开朗").performClick();
        label(flow, "温和").performClick();
        save.performClick();
        // After 开朗 and 温和 are deselected, six are left, and saving is refused with this toast.
        assertEquals("标签需选8个哦", ShadowToast.getTextOfLatestToast());
        label(flow, "乐观").performClick();
        label(flow, "顾家").performClick();
        save.performClick();
        // 乐观 and 顾家 bring the count back to eight. Saving then shows only the saved eight and
        // leaves edit mode.
        AppTestSupport.idleUntil(() -> flow.getChildCount() == 8 && screen.findViewById(R.id.tv_edit).getVisibility() == View.VISIBLE);
        List<String> saved = new ArrayList<>();
        server.users.get(me).getAsJsonArray("labels").forEach(label -> saved.add(label.getAsJsonObject().get("labelName").getAsString()));
        assertEquals(new HashSet<>(Arrays.asList("幽默", "稳重", "热心", "细心", "勤快", "节俭", "乐观", "顾家")), new HashSet<>(saved));
        assertEquals(new HashSet<>(saved), new HashSet<>(names(flow)));
    }

    @Test
    public void iPickMyFirstEightLabelsFromOneBatch() throws Exception {
        JsonObject login = AppTestSupport.signIn("13700018304", "3");
        String me = login.get("id").getAsString();
        AppTestSupport.server().users.get(me).addProperty("nickname", "老王");
        AppTestSupport.server().users.get(me).addProperty("gender", "1");
        AppTestSupport.resetViewModelFactory();

        UserInfoDetailActivity details = openMyDetails(me);
        details.findViewById(R.id.rl_top_four).performClick();
        LabelActivity screen = (LabelActivity) AppTestSupport.open(AppTestSupport.awaitStartedActivity(details));
        FlowLayout flow = screen.findViewById(R.id.ll_label);
        // The user has no labels; edit is tapped only after the loading dialog closes.
        AppTestSupport.idleUntil(() -> !screen.dialog.isShowing());
        screen.findViewById(R.id.tv_edit).performClick();
        AppTestSupport.idleUntil(() -> flow.getChildCount() == 8);
        List<String> batch = names(flow);
        for (int i = 0; i < 8; i++) {
            flow.getChildAt(i).performClick();
        }
        screen.findViewById(R.id.tv_bottom_left).performClick();
        AppTestSupport.idleUntil(() -> screen.findViewById(R.id.tv_edit).getVisibility() == View.VISIBLE);
        List<String> saved = new ArrayList<>();
        AppTestSupport.server().users.get(me).getAsJsonArray("labels").forEach(label -> saved.add(label.getAsJsonObject().get("labelName").getAsString()));
        // All eight labels of the first batch are chosen, and the server stores exactly that set.
        assertEquals(new HashSet<>(batch), new HashSet<>(saved));
    }

    @Test
    public void iSubmitMyIdCardsBothSidesForCertification() throws Exception {
        DatingServer server = AppTestSupport.server();
        String me = AppTestSupport.signIn("13700018401", "3").get("id").getAsString();
        AppTestSupport.putImage("DCIM", "back.png");
        // the two pictures differ: the front is redrawn larger
        try (OutputStream out = new FileOutputStream(AppTestSupport.putImage("DCIM", "front.png"))) {
            // Overwrites front.png with a 16 × 16 PNG, so the two files differ in size and each
            // upload can be matched to its side.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.resetViewModelFactory();
        CertificationActivity screen = (CertificationActivity) AppTestSupport.open(ARouter.getInstance().build("/com/certification"));
        View submit = screen.findViewById(R.id.tv_submit);

        submit.performClick();
        assertEquals("请上传身份证正反面", ShadowToast.getTextOfLatestToast());
        String back = pickInto(screen, R.id.ll_idCard_two, 0);
        ShadowToast.reset();
        submit.performClick();
        assertEquals("请上传身份证正反面", ShadowToast.getTextOfLatestToast());
        // With only the back picture chosen, submitting shows the same toast and sends nothing: no
        // certification exists on the server.
        assertFalse(server.users.get(me).has("certification"));

        String front = pickInto(screen, R.id.ll_idCard_one, 1);
        assertNotEquals(new File(back).length(), new File(front).length());
        submit.performClick();
        AppTestSupport.idleUntil(screen::isFinishing);
        assertEquals("图片上传成功，实名认证中", ShadowToast.getTextOfLatestToast());
        JsonObject certification = server.users.get(me).getAsJsonObject("certification");
        assertArrayEquals(Files.readAllBytes(new File(back).toPath()), fetch(certification.get("legalBackView").getAsString()));
        assertArrayEquals(Files.readAllBytes(new File(front).toPath()), fetch(certification.get("legalFrontView").getAsString()));
        // The server's copies match the chosen files byte for byte, and the new certification is
        // in state "0".
        assertEquals("0", certification.get("state").getAsString());
    }

    /** Taps the slot, chooses the gallery, picks its picture at the position; returns the picture's path. */
    private static String pickInto(CertificationActivity screen, int slot, int position) throws Exception {
        // The slot opens the DialogFragment tagged "certification". Its tv_phone choice starts the
        // picture picker.
        screen.findViewById(slot).performClick();
        AppTestSupport.idle(100);
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("certification")).getView()
                .findViewById(R.id.tv_phone).performClick();
        PhotoSelectActivity picker = AppTestSupport.pickPicture(screen, AppTestSupport.awaitStartedActivity(screen), n -> n > position, position);
        AppTestSupport.idle(100);
        // The chosen file's path comes from the picker's result intent, under "picPath".
        return shadowOf(picker).getResultIntent().getStringExtra("picPath");
    }

    /** The labels' names in the flow, in the order shown. */
    private static List<String> names(FlowLayout flow) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Each label is a ViewGroup whose first child is the TextView with the name.
            names.add(((TextView) ((ViewGroup) flow.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return names;
    }

    private static View label(FlowLayout flow, String name) {
        // For a name not shown, indexOf gives -1 and getChildAt returns null.
        return flow.getChildAt(names(flow).indexOf(name));
    }

    /** Opens another user's profile page and, from it, the user's details ('更多资料', given here). */
    private static UserInfoDetailPersonActivity openTheirDetails(String other) throws Exception {
        // The wait is on the nickname 秋菊, so this helper only fits the user seeded with that
        // nickname.
        UserInfoDetailPersonActivity details = (UserInfoDetailPersonActivity) AppTestSupport.openDetails(other, "2");
        AppTestSupport.idleUntil(() -> "秋菊".equals(text(details, R.id.et_nickName)));
        return details;
    }

    /** The name, then the picked rows' texts: income, city, purpose, marital status, children, housing, car. */
    private static List<String> shown(UserInfoDetailActivity details) {
        List<String> texts = new ArrayList<>();
        // The order matches the lists asserted above: nickname, income, city, purpose, marital
        // status, children, housing, car.
        for (int id : new int[]{R.id.et_nickName, R.id.tv_month_money, R.id.tv_address, R.id.tv_friend_reason,
                R.id.tv_love_status, R.id.tv_children_num, R.id.tv_house, R.id.tv_car}) {
            texts.add(((TextView) details.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Turns the shown picker's wheels, from the first, to the given items by tapping below their middles, and confirms. */
    private static void pick(int... items) throws Exception {
        // The wait lets the picker dialog show before getLatestDialog is read.
        AppTestSupport.idle(50);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        for (int i = 0; i < items.length; i++) {
            WheelView wheel = wheels.get(i);
            // A tap at 70% of the height is used when the target index is above the current one,
            // and 30% otherwise. The 20-tap cap stops a wheel that does not move, and the assert
            // after the loop then fails.
            for (int turns = 0; turns < 20 && wheel.getCurrentItem() != items[i]; turns++) {
                float y = wheel.getHeight() * (wheel.getCurrentItem() < items[i] ? 0.7f : 0.3f);
                long now = SystemClock.uptimeMillis();
                wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
                wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
            }
            assertEquals(items[i], wheel.getCurrentItem());
        }
        picker.getWindow().getDecorView().findViewWithTag("submit").performClick();
        AppTestSupport.idle(50);
    }

    /** The items the wheels show in their middles. */
    private static List<Object> onWheels(List<WheelView> wheels) {
        List<Object> items = new ArrayList<>();
        // Items can be of mixed types, for example an Integer year with String lunar month and day
        // names.
        wheels.forEach(wheel -> items.add(wheel.getAdapter().getItem(wheel.getCurrentItem())));
        return items;
    }

    private static void collect(View view, List<WheelView> wheels) {
        // Depth-first and limited to visible wheels, so the list follows layout order and hidden
        // wheels do not shift the indexes.
        if (view instanceof WheelView && view.getVisibility() == View.VISIBLE) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}
