package com.welviren.dating.view.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.view.im.GroupInfoActivity;
import com.welviren.dating.viewimpl.CodeUserView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import server.DatingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeUserTest {

    @Test
    public void myCardCarriesMyIdAScannedCodeOpensThatUserOrJoinsThatGroupWhoseCardCarriesItsId() throws Exception {
        DatingServer server = AppTestSupport.server();
        String wang = AppTestSupport.signIn("13700016101", "3").get("id").getAsString();
        server.users.get(wang).addProperty("nickname", "王五");
        server.users.get(wang).addProperty("gender", "1");
        String li = AppTestSupport.signIn("13700016102", "3").get("id").getAsString();
        JsonObject group = server.im.createGroup(li, "晨练群", Arrays.asList(wang));
        group.addProperty("groupCover", server.baseUrl() + "files/cover.jpg");
        String groupId = group.get("id").getAsString();
        String me = AppTestSupport.signIn("13700016109", "3").get("id").getAsString();
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.CAMERA);
        AppTestSupport.resetViewModelFactory();

        CodeUserActivity mine = (CodeUserActivity) AppTestSupport.open(ARouter.getInstance().build("/com/business"));
        assertEquals(me, scan(mine));

        scanned(mine, wang);
        Intent person = AppTestSupport.awaitStartedActivity(mine);
        assertEquals(UserInfoActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(wang, person.getStringExtra("id"));
        assertEquals("1", person.getStringExtra("sex"));

        scanned(mine, "##" + groupId);
        AppTestSupport.idleUntil(() -> server.im.groups.get(groupId).getAsJsonObject("members").has(me));

        GroupInfoActivity info = (GroupInfoActivity) AppTestSupport.open(ARouter.getInstance().build("/com/groupinfo")
                .withString("groupId", groupId).withString("title", "晨练群"));
        AppTestSupport.idleUntil(() -> info.viewModel.groupInfo.getValue() != null);
        AppTestSupport.idle(600);
        info.binding.transferText.performClick();
        CodeUserActivity card = (CodeUserActivity) AppTestSupport.open(AppTestSupport.awaitStartedActivity(info));
        assertEquals("##" + groupId, scan(card));
        assertEquals("晨练群", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("名片", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Reads the card's code as a scanner would: the text it carries. */
    private static String scan(CodeUserActivity card) throws Exception {
        CodeUserView view = card.presenter;
        AppTestSupport.idleUntil(() -> view.binding.qrCodeImage.getDrawable() instanceof BitmapDrawable);
        Bitmap code = ((BitmapDrawable) view.binding.qrCodeImage.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /** Taps 扫一扫; the capture screen's stand-in returns the text as a camera's scan would. */
    private static void scanned(CodeUserActivity card, String text) throws Exception {
        AppTestSupport.idle(600);
        card.presenter.binding.threeLayout.performClick();
        Intent toCapture = AppTestSupport.awaitStartedActivity(card);
        Activity capture = AppTestSupport.open(new Intent(toCapture).putExtra("codedContent", text));
        assertTrue(capture.isFinishing());
        shadowOf(card).receiveResult(toCapture, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }
}
