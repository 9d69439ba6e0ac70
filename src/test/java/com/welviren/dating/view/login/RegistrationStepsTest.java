/*
 * Tests each registration step screen on its own, opening it by its ARouter path after a server
 * sign-in. The second signIn argument of each test is the loginStatus the step before leaves:
 * gender leaves "5", header "4", interests "2" and labels "3". The gender step saves the chosen
 * gender and opens the header step. The header step needs a picture, taken from the gallery, the
 * camera or WeChat, and a nickname before it opens the interest step. The interest step saves age,
 * up to three interests, purpose, marital and children status, then opens the label step. The
 * label step needs eight labels before it opens the main screen, and leaving it early asks through
 * a dialog. The helpers read item texts from the on-screen lists and label names from the server's
 * JSON.
 */
package com.welviren.dating.view.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.view.main.MainActivity;
import com.tencent.mm.WeChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.util.SpHelper;
import server.DatingServer;

import static com.welviren.dating.AppTestSupport.fetch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationStepsTest {
    @Test
    public void theChosenGenderIsSavedAndTheHeaderStepOpens() throws Exception {
        DatingServer server = AppTestSupport.server();
        String id = AppTestSupport.signIn("13700000801", "1").get("id").getAsString();
        Activity gender = AppTestSupport.open(ARouter.getInstance().build("/com/gender"));

        // With no gender chosen, tapping next only shows a toast.
        gender.findViewById(R.id.tv_bottom_right).performClick();
        assertEquals("您还未选择性别", ShadowToast.getTextOfLatestToast());
        // Choosing iv_wumen must store gender "2" both on the server and locally under "sex".
        gender.findViewById(R.id.iv_wumen).performClick();
        gender.findViewById(R.id.tv_bottom_right).performClick();
        Intent next = AppTestSupport.awaitStartedActivity(gender);

        assertEquals(UserHeaderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", server.users.get(id).get("gender").getAsString());
        assertEquals("5", server.users.get(id).get("loginStatus").getAsString());
        assertEquals("2", SpHelper.getInstance().getStringOrNull(gender, "sex"));
    }

    @Test
    public void aGalleryPictureAndTheNicknameBecomeTheProfileAndTheInterestStepOpens() throws Exception {
        DatingServer server = AppTestSupport.server();
        String id = AppTestSupport.signIn("13700000802", "5").get("id").getAsString();
        // The picture is placed under DCIM first; the path returned here is the one the screen
        // must report after picking.
        String picture = AppTestSupport.putImage("DCIM", "me.png");
        // Camera and storage are granted before the screen opens, so the gallery action below runs
        // with them already held.
        grantStorageAndCamera();
        UserHeaderActivity header = (UserHeaderActivity) AppTestSupport.open(ARouter.getInstance().build("/com/header"));

        header.findViewById(R.id.tv_finish).performClick();
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        header.findViewById(R.id.ll_user_header).performClick();
        // Lets the "header" fragment attach, so its view can be read by tag.
        AppTestSupport.idle(100);
        header.getSupportFragmentManager().findFragmentByTag("header").getView().findViewById(R.id.tv_phone).performClick();
        // After picking, the screen's image path must equal the file placed in DCIM.
        AppTestSupport.pickPictures(header, AppTestSupport.awaitStartedActivity(header), n -> n == 1, 1);
        assertEquals(picture, header.getImagePath());

        // With a picture but no nickname, the finish tap stops at the nickname toast, so the
        // picture is checked before the name.
        header.findViewById(R.id.tv_finish).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) header.findViewById(R.id.et_input_name)).setText("晚霞");
        header.findViewById(R.id.tv_finish).performClick();
        Intent next = AppTestSupport.awaitStartedActivity(header);

        assertEquals(InterestActivity.class.getName(), next.getComponent().getClassName());
        JsonObject user = server.users.get(id);
        assertEquals("晚霞", user.get("nickname").getAsString());
        assertEquals("4", user.get("loginStatus").getAsString());
        // The uploaded avatar must be byte for byte the picked file, fetched back through the
        // avatar URL the server stored.
        assertArrayEquals(Files.readAllBytes(new File(picture).toPath()), fetch(user.get("avatar").getAsString()));
        // The same avatar URL must also be stored locally under "avatar".
        assertEquals(user.get("avatar").getAsString(), SpHelper.getInstance().getStringOrNull(header, "avatar"));
    }

    @Test
    public void aCameraPhotoIsUploadedAsTheAvatar() throws Exception {
        DatingServer server = AppTestSupport.server();
        String id = AppTestSupport.signIn("13700000803", "5").get("id").getAsString();
        grantStorageAndCamera();
        UserHeaderActivity header = (UserHeaderActivity) AppTestSupport.open(ARouter.getInstance().build("/com/header"));

        header.findViewById(R.id.ll_user_header).performClick();
        AppTestSupport.idle(100);
        header.getSupportFragmentManager().findFragmentByTag("header").getView().findViewById(R.id.tv_camera).performClick();
        Intent camera = AppTestSupport.awaitStartedActivity(header);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app may only be handed a content uri, which it writes through
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only a content URI is accepted as the camera's output.
        assertEquals("content", photo.getScheme());
        try (OutputStream out = header.getContentResolver().openOutputStream(photo)) {
            // The test acts as the camera app: it writes a 16×16 JPEG through the URI and returns
            // RESULT_OK with no data, so the screen must read the photo from the URI it handed
            // out.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(header).receiveResult(camera, Activity.RESULT_OK, null);
        ((EditText) header.findViewById(R.id.et_input_name)).setText("老王");
        header.findViewById(R.id.tv_finish).performClick();
        // Only waits for the next screen; which screen it is gets checked in the gallery test.
        AppTestSupport.awaitStartedActivity(header);

        JsonObject user = server.users.get(id);
        assertEquals("老王", user.get("nickname").getAsString());
        try (InputStream taken = header.getContentResolver().openInputStream(photo)) {
            // The avatar must match the photo bytes, read back through the same content URI.
            assertArrayEquals(taken.readAllBytes(), fetch(user.get("avatar").getAsString()));
        }
    }

    @Test
    public void theWeChatPictureAndNameBecomeTheProfile() throws Exception {
        DatingServer server = AppTestSupport.server();
        String id = AppTestSupport.signIn("13700000805", "5").get("id").getAsString();
        UserHeaderActivity header = (UserHeaderActivity) AppTestSupport.open(ARouter.getInstance().build("/com/header"));
        // The property is set only while the WeChat screen is opened, and the finally block clears
        // it so later tests don't see it.
        System.setProperty(WeChat.ACCOUNT_PROPERTY, "wx-account-8");
        try {
            header.findViewById(R.id.tv_wChat_header).performClick();
            AppTestSupport.open(AppTestSupport.awaitStartedActivity(header));
        } finally {
            System.clearProperty(WeChat.ACCOUNT_PROPERTY);
        }
        // The WeChat name fills the nickname field later, so the test waits for it.
        AppTestSupport.idleUntil(() -> "wx-account-8".equals(((EditText) header.findViewById(R.id.et_input_name)).getText().toString()));
        header.findViewById(R.id.tv_finish).performClick();
        assertEquals(InterestActivity.class.getName(), AppTestSupport.awaitStartedActivity(header).getComponent().getClassName());
        JsonObject user = server.users.get(id);
        assertEquals("wx-account-8", user.get("nickname").getAsString());
        // The avatar only has to be non-empty; its bytes are not compared.
        assertTrue(fetch(user.get("avatar").getAsString()).length > 0);
    }

    @Test
    public void theBasicDatingProfileIsSavedAndTheLabelStepOpens() throws Exception {
        DatingServer server = AppTestSupport.server();
        String id = AppTestSupport.signIn("13700000804", "4").get("id").getAsString();
        // The stored sex and the reset view model factory must both be in place before the
        // interest screen opens.
        SpHelper.getInstance().putString(AppTestSupport.app(), "sex", "1");
        AppTestSupport.resetViewModelFactory();
        InterestActivity interest = (InterestActivity) AppTestSupport.open(ARouter.getInstance().build("/com/interest"));
        RecyclerView labels = interest.findViewById(R.id.rv_interest);
        // The first batch of interests has ten items.
        AppTestSupport.idleUntil(() -> labels.getChildCount() == 10);
        assertEquals("广场舞", labelText(labels, 0));

        // tv_change loads another batch, so the first item's text changes.
        interest.findViewById(R.id.tv_change).performClick();
        AppTestSupport.idleUntil(() -> !"广场舞".equals(labelText(labels, 0)));
        assertEquals("养花", labelText(labels, 0));
        // Four taps at positions 0, 2, 5 and 6: the fourth is refused with the three-at-most
        // toast, leaving three picked.
        labels.getChildAt(0).performClick();
        labels.getChildAt(2).performClick();
        labels.getChildAt(5).performClick();
        labels.getChildAt(6).performClick();
        assertEquals("兴趣最多选择三项", ShadowToast.getTextOfLatestToast());
        // After another batch change, the three picked interests keep positions 0, 2 and 5, while
        // new ones, such as the one at index 1, fill the rest.
        interest.findViewById(R.id.tv_change).performClick();
        AppTestSupport.idleUntil(() -> "编织".equals(labelText(labels, 1)));
        assertEquals(Arrays.asList("养花", "健走", "门球"), Arrays.asList(labelText(labels, 0), labelText(labels, 2), labelText(labels, 5)));
        ((RecyclerView) interest.findViewById(R.id.rv_age)).getChildAt(2).findViewById(R.id.tv_content).performClick();
        interest.findViewById(R.id.tv_friend).performClick();
        ((RecyclerView) interest.findViewById(R.id.rv_marriage_status)).getChildAt(2).findViewById(R.id.tv_content).performClick();
        ((RecyclerView) interest.findViewById(R.id.rv_children_status)).getChildAt(1).findViewById(R.id.tv_content).performClick();
        interest.findViewById(R.id.tv_next).performClick();
        Intent next = AppTestSupport.awaitStartedActivity(interest);

        assertEquals(LabelActivity.class.getName(), next.getComponent().getClassName());
        JsonObject user = server.users.get(id);
        assertEquals("70后", user.get("age").getAsString());
        assertEquals(Arrays.asList("养花", "健走", "门球"), names(user.getAsJsonArray("interests")));
        // The expected values follow the order purpose, maritalStatus, thing, loginStatus.
        assertEquals(Arrays.asList("1", "3", "2", "2"), Arrays.asList(user.get("purpose").getAsString(),
                user.get("maritalStatus").getAsString(), user.get("thing").getAsString(), user.get("loginStatus").getAsString()));
    }

    @Test
    public void eightPickedLabelsAreSavedAndTheMainScreenOpens() throws Exception {
        DatingServer server = AppTestSupport.server();
        String id = AppTestSupport.signIn("13700000805", "2").get("id").getAsString();
        LabelActivity label = (LabelActivity) AppTestSupport.open(ARouter.getInstance().build("/com/label"));
        // The picker may not exist yet, so it is null-checked before its 15 bubbles are counted.
        AppTestSupport.idleUntil(() -> bubbles(label) != null && bubbles(label).getChildCount() == 15);
        // Seven picks are too few: finishing starts nothing.
        for (int i = 0; i < 7; i++) {
            bubbles(label).getChildAt(i).performClick();
        }
        label.findViewById(R.id.tv_finish).performClick();
        AppTestSupport.idle(200);
        assertNull(shadowOf(label).getNextStartedActivity());

        // tv_change replaces unpicked bubbles, so index 7 gets a new label while picked index 1
        // keeps its text.
        label.findViewById(R.id.tv_change).performClick();
        AppTestSupport.idleUntil(() -> "直爽".equals(((TextView) bubbles(label).getChildAt(7)).getText().toString()));
        assertEquals("温和", ((TextView) bubbles(label).getChildAt(1)).getText().toString());
        bubbles(label).getChildAt(7).performClick();
        label.findViewById(R.id.tv_finish).performClick();
        Intent next = AppTestSupport.awaitStartedActivity(label);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        JsonObject user = server.users.get(id);
        // All eight labels are saved in bubble order, the one picked after the change last.
        assertEquals(Arrays.asList("开朗", "温和", "幽默", "稳重", "热心", "细心", "勤快", "直爽"), names(user.getAsJsonArray("labels")));
        assertEquals("3", user.get("loginStatus").getAsString());
        assertEquals("3", SpHelper.getInstance().getStringOrNull(label, "login_status"));
    }

    @Test
    public void leavingTheLabelStepAsksWhetherToQuitRegistration() throws Exception {
        AppTestSupport.signIn("13700000806", "2");
        LabelActivity label = (LabelActivity) AppTestSupport.open(ARouter.getInstance().build("/com/label"));

        // The back key opens the "exit_app" dialog instead of closing the screen.
        label.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppTestSupport.idle(100);
        View dialog = label.getSupportFragmentManager().findFragmentByTag("exit_app").getView();
        assertEquals("您还未完成注册, 是否退出？", ((TextView) dialog.findViewById(R.id.tv_system_notice)).getText().toString());
        // tv_change on the dialog dismisses it and keeps the screen.
        dialog.findViewById(R.id.tv_change).performClick();
        AppTestSupport.idle(100);
        assertNull(label.getSupportFragmentManager().findFragmentByTag("exit_app"));
        assertFalse(label.isFinishing());
        // The back arrow opens the same dialog, and tv_add_friend there finishes the screen.
        label.findViewById(R.id.iv_back).performClick();
        AppTestSupport.idle(100);
        label.getSupportFragmentManager().findFragmentByTag("exit_app").getView().findViewById(R.id.tv_add_friend).performClick();

        assertTrue(label.isFinishing());
    }

    private static ViewGroup bubbles(Activity label) {
        return label.findViewById(R.id.picker);
    }

    /**
     * Returns null for a position with no attached child, so polls can call it before the list
     * fills.
     */
    private static String labelText(RecyclerView list, int position) {
        View item = list.getChildAt(position);
        return item == null ? null : ((TextView) item.findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * Reads labelName from each element, and is used for both the "interests" and "labels" arrays.
     */
    private static List<String> names(JsonArray labels) {
        List<String> names = new ArrayList<>();
        for (JsonElement label : labels) {
            names.add(label.getAsJsonObject().get("labelName").getAsString());
        }
        return names;
    }

    /**
     * Granted on the application shadow, so every activity started afterwards sees them.
     */
    private static void grantStorageAndCamera() throws Exception {
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
