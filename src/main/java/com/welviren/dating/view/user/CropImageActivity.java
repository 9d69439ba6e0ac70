/*
 * Avatar upload screen. initData injects the picture path and registers this activity as
 * AvatarViewModel's callback. The CropImageView presenter then builds its view, reading the path
 * through getPicPath. uploadCroppedImage sends the cropped file and the stored user "id" through
 * the view model. The view model answers through onAuthStatus or onAuthFailed.
 */
package com.welviren.dating.view.user;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.R;
import com.welviren.dating.model.AuthResult;
import com.welviren.dating.viewimpl.CropImageView;

import app.base.ui.BaseVmActivity;
import app.common.util.SpHelper;
import app.callback.AuthResultUtils;
import app.callback.AuthStatusListener;
import app.viewmodel.AvatarViewModel;

import java.io.File;

@Route(path = "/com/upload_header")
public class CropImageActivity extends BaseVmActivity<AvatarViewModel, CropImageView> implements AuthStatusListener {
    @Override
    public CropImageView createPresenter() {
        return new CropImageView();
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable createDisposable() {
        // Each call builds a new, empty CompositeDisposable.
        return new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return R.string.user_header;
    }

    @Autowired(name = "picPath")
    public String imagePath;

    public void uploadCroppedImage(Uri uri) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "正在上传...", null);
        // Only the Uri's path is used to build the File, so the Uri must name a local file; the
        // loading dialog goes to the view model.
        viewModel.uploadAvatar(new File(uri.getPath()), SpHelper.getInstance().getStringOrNull(this, "id"), dialog);
    }

    @Override
    public void onAuthStatus(AuthResult.Auth response) {
        // The auth response is dispatched by AuthResultUtils with this activity as its context.
        AuthResultUtils.dispatchAuthResult(this, response);
    }

    @Override
    public void onAuthFailed(String msg) {
        Intent intent = new Intent();
        intent.putExtra("imagePath", msg);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initData() {
        viewModel.setCallback(this);
        // Extras are injected before the view initializes, so getPicPath already returns the
        // routed "picPath", or else the path under the blank key, where the profile (its only
        // caller) puts it.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        if (imagePath == null) {
            imagePath = getIntent().getStringExtra("");
        }
        // initView runs last, after the path fallback, so it sees the final imagePath.
        presenter.initView();
    }

    public String getPicPath() {
        return imagePath;
    }


}
