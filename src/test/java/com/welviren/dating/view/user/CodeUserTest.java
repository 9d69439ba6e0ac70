/*
 * A Robolectric test, drawn with native graphics, covers the card screen that shows a QR code. A
 * user's card encodes their id, and a group's card encodes its id after ##. Cards are saved to the
 * gallery, and scanning a saved card from another account either opens that user's profile or
 * joins that group on the in-process DatingServer. The helpers decode the on-screen bitmap with
 * ZXing, tap save and read the newest gallery file, and feed a picture to the capture screen
 * through a system property before passing its result back.
 */
package com.welviren.dating.view.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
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
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;

import server.DatingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drawn for real: the cards are saved and scanned as pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeUserTest {

    @Test
    public void myCardCarriesMyIdAScannedCodeOpensThatUserOrJoinsThatGroupWhoseCardCarriesItsId() throws Exception {
        DatingServer server = AppTestSupport.server();
        String li = AppTestSupport.signIn("13700016102", "3").get("id").getAsString();
        // The second sign-in is the current one, so the card opened next encodes this user's id.
        String wang = AppTestSupport.signIn("13700016101", "3").get("id").getAsString();
        server.users.get(wang).addProperty("nickname", "王五");
        server.users.get(wang).addProperty("gender", "1");
        // The group is made by the other user with this one as a member; the account that signs in
        // later is not in it yet.
        JsonObject group = server.im.createGroup(li, "晨练群", Arrays.asList(wang));
        group.addProperty("groupCover", server.baseUrl() + "files/cover.jpg");
        String groupId = group.get("id").getAsString();
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.CAMERA);
        AppTestSupport.resetViewModelFactory();

        CodeUserActivity wangs = (CodeUserActivity) AppTestSupport.open(ARouter.getInstance().build("/com/business"));
        assertEquals(wang, scan(wangs));
        String wangsCard = save(wangs);

        // A third account signs in and reaches the group card from the group's info screen.
        String me = AppTestSupport.signIn("13700016109", "3").get("id").getAsString();
        GroupInfoActivity info = (GroupInfoActivity) AppTestSupport.open(ARouter.getInstance().build("/com/groupinfo")
                .withString("groupId", groupId).withString("title", "晨练群"));
        AppTestSupport.idleUntil(() -> info.viewModel.groupInfo.getValue() != null);
        AppTestSupport.idle(600);
        // transferText on the group info screen opens the group's card.
        info.binding.transferText.performClick();
        CodeUserActivity card = (CodeUserActivity) AppTestSupport.open(AppTestSupport.awaitStartedActivity(info));
        // A group card's code reads ## and then the group id, while a user card's code is the bare
        // id.
        assertEquals("##" + groupId, scan(card));
        assertEquals("晨练群", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("名片", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        String groupCard = save(card);

        CodeUserActivity mine = (CodeUserActivity) AppTestSupport.open(ARouter.getInstance().build("/com/business"));
        assertEquals(me, scan(mine));
        // Scanning the user card opens that user's profile with their id, and with the gender set
        // earlier passed as sex.
        scanned(mine, wangsCard);
        Intent person = AppTestSupport.awaitStartedActivity(mine);
        assertEquals(UserInfoActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(wang, person.getStringExtra("id"));
        assertEquals("1", person.getStringExtra("sex"));

        // Scanning the group card adds this account to the group's members on the server.
        scanned(mine, groupCard);
        AppTestSupport.idleUntil(() -> server.im.groups.get(groupId).getAsJsonObject("members").has(me));
    }

    /** Reads the card's code as a scanner would: the text it carries. */
    private static String scan(CodeUserActivity card) throws Exception {
        CodeUserView view = card.presenter;
        // Waits until the image view holds a bitmap, then copies its pixels into one int per pixel
        // for the luminance source.
        AppTestSupport.idleUntil(() -> view.binding.qrCodeImage.getDrawable() instanceof BitmapDrawable);
        Bitmap code = ((BitmapDrawable) view.binding.qrCodeImage.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // PURE_BARCODE tells the reader the image holds only the code, as the card's image view
        // does.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /** Taps 保存; returns the file of the picture of the card that the gallery keeps. */
    private static String save(CodeUserActivity card) {
        // oneLayout is the save button; the path of the last row the gallery query returns is
        // taken as the saved card.
        card.presenter.binding.oneLayout.performClick();
        try (Cursor saved = card.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            saved.moveToLast();
            return saved.getString(0);
        }
    }

    /** Taps 扫一扫 with the camera before the picture (the capture screen's stand-in reads it). */
    private static void scanned(CodeUserActivity card, String picture) throws Exception {
        AppTestSupport.idle(600);
        // threeLayout is the scan button; the pause before it lets the earlier screen's work
        // settle.
        card.presenter.binding.threeLayout.performClick();
        Intent toCapture = AppTestSupport.awaitStartedActivity(card);
        // Set before the capture screen opens, since that screen reads the picture path as it
        // starts.
        System.setProperty(CaptureActivity.IMAGE_PROPERTY, picture);
        try {
            Activity capture = AppTestSupport.open(toCapture);
            // The capture screen must finish at once, and its result is handed back to the card
            // screen by hand.
            assertTrue(capture.isFinishing());
            shadowOf(card).receiveResult(toCapture, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        } finally {
            // Cleared in finally so that later tests never see the path.
            System.clearProperty(CaptureActivity.IMAGE_PROPERTY);
        }
    }
}
