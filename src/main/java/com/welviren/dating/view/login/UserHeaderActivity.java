/*
 * Lets the user pick an avatar and nickname. Camera and gallery results in onActivityResult
 * preview the image and clear avatarUrl, while onAuthStatus fills avatarUrl and the nickname from
 * a returned profile, so whichever came last decides what uploadHeader sends. onAuthFailed stores
 * login status 4, the given avatar and the nickname, then opens the interest page. initData
 * registers this activity as the view model's callback.
 */
package com.welviren.dating.view.login;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.common.util.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.model.AuthResult;
import com.welviren.dating.viewimpl.UserHeaderView;

import app.base.ui.BaseVmActivity;
import app.common.util.SpHelper;
import app.callback.AuthStatusListener;
import app.viewmodel.UserInfoViewModel;

import java.io.File;

/**
 * 用户头像设置
 */
@Route(path = "/com/header")
public class UserHeaderActivity extends BaseVmActivity<UserInfoViewModel, UserHeaderView>
        implements View.OnTouchListener, AuthStatusListener {
    /**
     * Request codes that onActivityResult compares against to tell a camera result from a gallery
     * result.
     */
    public static int takePhotoRequest = 1;
    public static int pickImageRequest = 2;

    public String getImagePath() {
        return imagePath;
    }

    /**
     * imagePath holds the gallery pick and is emptied by a camera result; avatarUrl holds a
     * profile avatar and is nulled once a local image is previewed.
     */
    public String imagePath, avatarUrl;

    @Override
    public int getLayoutResource() {
        return 0;
    }

    public void uploadHeader() {
        showProgress(false);
        // With avatarUrl set, no file is sent, only the URL and nickname. Otherwise the gallery
        // file or the camera file is uploaded, chosen by CommonUtils.hasContent(imagePath).
        if (TextUtils.isEmpty(avatarUrl)) {
            if (CommonUtils.hasContent(imagePath)) {
                // Both file uploads send the nickname text and the user id stored under "id".
                viewModel.uploadAvatar(new File(imagePath), presenter.binding.nicknameEdit.getText().toString(),
                        SpHelper.getInstance().getStringOrNull(this, "id"), progressDialog);
            } else {
                viewModel.uploadAvatar(presenter.getPhotoFile(), presenter.binding.nicknameEdit.getText().toString(),
                        SpHelper.getInstance().getStringOrNull(this, "id"), progressDialog);
            }
        } else {
            viewModel.updateAvatarAndNickname(avatarUrl, presenter.binding.nicknameEdit.getText().toString());
        }
    }

    @Override
    public void onAuthStatus(AuthResult.Auth data) {
        dismissProgress();
        // Without a nested profile, nothing is filled in.
        if (data == null || data.data == null) {
            return;
        }
        // Only a non-empty avatar replaces avatarUrl, which makes the next uploadHeader send the
        // URL rather than a file.
        if (!TextUtils.isEmpty(data.data.avatar)) {
            avatarUrl = data.data.avatar;
            presenter.binding.headerImage.setImageURI(Uri.parse(avatarUrl));
        }
        if (!TextUtils.isEmpty(data.data.getName())) {
            presenter.binding.nicknameEdit.setText(data.data.getName());
        }
    }

    @Override
    public void onAuthFailed(String avatar) {
        // Status "4" is the value that LoginActivity routes to the same interest page.
        SpHelper.getInstance().putString(this, "login_status", "4");
        SpHelper.getInstance().putString(this, "avatar", avatar);
        SpHelper.getInstance().putString(this, "username",
                presenter.binding.nicknameEdit.getText().toString());
        ARouter.getInstance().build("/com/interest").navigation();
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == takePhotoRequest) {
            // Emptying imagePath makes uploadHeader fall back to the camera file from
            // presenter.getPhotoFile().
            imagePath = "";
            File file = presenter.getPhotoFile();
            // A missing or zero-length file keeps the earlier preview and avatarUrl.
            if (file != null && file.length() > 0) {
                String path = "file://" + file.getPath();
                Uri uri = Uri.parse(path);
                presenter.binding.headerImage.setImageURI(uri);
                avatarUrl = null;
            }
        } else if (requestCode == pickImageRequest && data != null) {
            // The picker returns a list of paths in the "picPath" extra (the first is taken), or
            // the one picked path as a string there.
            imagePath = data.getStringArrayListExtra("picPath") != null ? data.getStringArrayListExtra("picPath").get(0) : data.getStringExtra("picPath");
            // An empty pick changes neither the preview nor avatarUrl.
            if (CommonUtils.hasContent(imagePath)) {
                String path = "file://" + imagePath;
                Uri uri = Uri.parse(path);
                presenter.binding.headerImage.setImageURI(uri);
                avatarUrl = null;
            }
        }
        // The presenter's dialog is dismissed for every result, including other request codes.
        presenter.getDialog().dismissInternal(false,false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // hides the soft keyboard
        CommonUtils.hideKeyboard(this);
        // Returning false leaves the touch to the view's own handling.
        return false;
    }

    @Override
    public void initData() {
        // Shows the bundled default avatar, addressed through a res URI whose path is the mipmap
        // id, until an image is picked or a profile arrives.
        presenter.binding.headerImage.setImageURI(new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.mipmap.icon_user_default_header))
                .build());

        presenter.binding.rootLayout.setOnTouchListener(this);
        viewModel.setCallback(this);
    }

    @Override
    public UserHeaderView createPresenter() {
        return new UserHeaderView();
    }

    @Override
    public int getTitleResId() {
        return R.string.user_info_upload_setting_header;
    }
}
