/*
 * Screen view for a QR card. showUserInfo fills the card from either the routed group data or the
 * signed-in user, then generateQrCode hands encoding to a background QrCodeGenerateTask.
 * buildQrContent decides the text to encode. Saving and sharing both draw the laid-out card into a
 * bitmap with drawCard, and sharing also writes it as a JPEG in the cache directory and passes the
 * path on. The third button asks the activity for camera permission.
 */
package com.welviren.dating.viewimpl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.view.user.CodeUserActivity;

import app.common.util.ImageTask;
import app.common.util.ToastUtils;
import app.core.UserSession;
import app.databinding.BaseQrCodeBinding;
import app.ui.callback.CodeUserWxCallback;
import app.ui.callback.QrCodeGenerateTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** View of the QR business card (activity_user_business): show, save or share the card, or scan. */
public class CodeUserView extends SimpleBaseView<BaseQrCodeBinding, CodeUserActivity> {
    public BaseQrCodeBinding binding;
    /** The generated code, set by QrCodeGenerateTask; null when there was nothing to encode. */
    public Bitmap qrBitmap;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_user_business;
    }

    @Override
    public void onBindView(View rootView, BaseQrCodeBinding binding) {
        this.binding = binding;
        binding.oneLayout.setOnClickListener(v -> saveCard());
        binding.twoLayout.setOnClickListener(v -> shareCard());
        binding.threeLayout.setOnClickListener(v -> activity.requestCameraPermission());
    }

    /**
     * Fills the card. A group card (qrcode, header and group name routed) shows the group's cover
     * and name and a code of the group id; otherwise the signed-in user's avatar, name, number and
     * grade, and a code of the user id.
     */
    public void showUserInfo(String userNumber, int membershipGrade, int nowStatus, int gender) {
        // A group card returns here, so none of the user fields below are touched.
        if (activity.hasGroupInfo) {
            binding.avatarImage.setImageURI(Uri.parse(activity.headerUrl));
            binding.nameText.setText(activity.groupName);
            binding.gradeIcon.setVisibility(View.GONE);
            binding.numText.setVisibility(View.GONE);
            generateQrCode(activity.getGroupId());
            return;
        }
        // The avatar is set only when one is stored; otherwise the image view keeps what it
        // showed.
        if (!TextUtils.isEmpty(UserSession.getAvatar())) {
            binding.avatarImage.setImageURI(Uri.parse(UserSession.getAvatar()));
        }
        binding.nameText.setText(UserSession.getUsername());
        binding.numText.setText(userNumber);
        // Grade 0 has no badge.
        if (membershipGrade == 0) {
            binding.gradeIcon.setVisibility(View.GONE);
        } else {
            binding.gradeIcon.setVisibility(View.VISIBLE);
            binding.gradeIcon.setImageResource(UserSession.getUserTypeIconRes(membershipGrade));
        }
        // Gender 1 uses the man color; every other value, including 0, uses the women color.
        binding.nameText.setTextColor(activity.getResources().getColor(gender == 1 ? R.color.man : R.color.women));
        generateQrCode(UserSession.getUserId());
    }

    /** Encodes content off the main thread; the task shows the result on the main thread. */
    public void generateQrCode(String content) {
        // The code is 250 dp square and its logo a fifth of that: at density 3 that is 750 px and
        // 150 px.
        int size = CommonUtils.dp2px(250.0F);
        ImageTask.execute(new QrCodeGenerateTask(this, content, size, size / 5));
    }

    /**
     * The text the code carries: "##" and the group id for a group card, else the user id. Empty
     * (no code) when there is no id or the logo would not leave room for the code.
     */
    public String buildQrContent(String content, int size, int qrSize) {
        // With the sizes from generateQrCode the check passes, since 150 * 2 = 300 is not above
        // 750. It empties the content only when the logo is larger than half the code.
        if (TextUtils.isEmpty(content) || qrSize * 2 > size) {
            return "";
        }
        return activity.hasGroupInfo ? "##" + content : content;
    }

    /** The card as it is drawn on screen; null before it has been laid out. */
    public Bitmap drawCard() {
        View card = binding.qrLayout;
        // A view that has not been measured has zero size, which createBitmap would reject, so
        // nothing is saved or shared until layout has run.
        if (card.getWidth() == 0 || card.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the card to the gallery. */
    public void saveCard() {
        Bitmap card = drawCard();
        if (card == null) {
            return;
        }
        // The current time makes the title unique. The returned URI is not used, so a failed
        // insert goes unnoticed.
        MediaStore.Images.Media.insertImage(activity.getContentResolver(), card,
                "card_" + System.currentTimeMillis(), "");
    }

    /** Shares the card to a WeChat chat as a picture. */
    public void shareCard() {
        Bitmap card = drawCard();
        if (card == null) {
            return;
        }
        File file = new File(activity.getCacheDir(), "card_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even when compress or the write fails; on an
        // IOException the share stops before the progress call.
        try (FileOutputStream out = new FileOutputStream(file)) {
            card.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        activity.showProgress(false);
        ToastUtils.shareImage(new CodeUserWxCallback(this), binding.nameText.getText().toString(), false, file.getPath());
    }
}
