/*
 * Identity-verification screen in which a photo from the camera or the gallery is stored as the
 * CertificationView presenter's image path. uploadAvatar then sends the presenter's pictures
 * through PhotoUploadViewModel. initData registers this activity as the view model's callback.
 * onRefresh then shows the upload-success toast, stores membership grade "1" and closes the
 * screen.
 */
package com.welviren.dating.view.user;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.R;
import com.welviren.dating.viewimpl.CertificationView;

import app.base.ui.BaseVmActivity;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.callback.RefreshListener;
import app.viewmodel.PhotoUploadViewModel;

import java.io.File;

@Route(path = "/com/certification")
public class CertificationActivity extends BaseVmActivity<PhotoUploadViewModel, CertificationView> implements RefreshListener {
    public static int REQUEST_CAMERA = 1;
    public static int REQUEST_GALLERY = 2;

    @Override
    public void onRefresh() {
        ToastUtils.show("图片上传成功，实名认证中");
        SpHelper.getInstance().putString(this, "membershipGrade", "1");
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result is read from the presenter's camera file, not the intent, and is
        // ignored when that file is null or has length 0.
        if (requestCode == REQUEST_CAMERA) {
            File file = presenter.getCameraFile();
            if (file != null && file.length() > 0) {
                String filePath = file.getPath();
                presenter.setImagePath(filePath);
            }
        } else if (requestCode == REQUEST_GALLERY) {
            // The gallery returns its path in the "picPath" extra, so with no result intent there
            // is nothing to read.
            if (data == null) {
                return;
            }
            String filePath = data.getStringExtra("picPath");
            presenter.setImagePath(filePath);
        }
    }

    @Override
    public void initData() {
        viewModel.setCallback(this);
    }

    public void uploadAvatar() {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "正在上传...", null);
        // The loading dialog is handed to the view model together with the presenter's pictures.
        viewModel.uploadPictures(presenter.getPictures(), dialog);
    }

    @Override
    public CertificationView createPresenter() {
        return new CertificationView();
    }

    @Override
    public int getTitleResId() {
        return R.string.certification;
    }

    @Override
    public int getLayoutResource() {
        return 0;
    }
}
