/*
 * Runs an avatar and nickname setup screen. Tapping the header opens a bottom ConfirmDialog, which
 * is created once and then reused. Its initComponent callback wires a camera option and a gallery
 * option, each behind a permission check. The WeChat option shows progress and asks the view model
 * to fetch a header. Finish calls uploadHeader only after checkUploadInput passes.
 * checkUploadInput reads the camera photoFile, which getPhotoFile also exposes.
 */
package com.welviren.dating.viewimpl;

import android.Manifest;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.common.util.CommonUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.view.login.UserHeaderActivity;

import app.dialog.ConfirmDialog;
import app.common.util.ToastUtils;
import app.databinding.BaseEditNameBinding;

import java.io.File;

public class UserHeaderView extends SimpleBaseView<BaseEditNameBinding, UserHeaderActivity>
        implements ConfirmDialog.ViewInitListener {

    /**
     * This and REQUEST_PHONE are the request codes that separate camera results from gallery
     * results.
     */
    public static int REQUEST_CAMERA = 1;

    public static int REQUEST_PHONE = 2;

    /**
     * Holds the file returned when the camera opens, and it stays null until then.
     */
    public File photoFile;

    public BaseEditNameBinding binding;

    public ConfirmDialog dialog;

    public void bindClicks() {
        //Header
        binding.headerImage.setOnClickListener(v -> {
            // The dialog is built on the first tap only. Setting viewInitListener to this makes
            // initComponent wire its buttons.
            if (dialog == null) {
                dialog = new ConfirmDialog(
                        R.layout.dialog_upload_header,
                        CommonUtils.getScreenSize(viewModel, 0),
                        Gravity.BOTTOM, "",
                        -1f,
                        true);
                dialog.viewInitListener = this;
            }
            dialog.show(
                    viewModel.getSupportFragmentManager(),
                    "header");
        });
        binding.wechatHeaderText.setOnClickListener(v -> {
            // Progress is shown before the WeChat fetch starts.
            viewModel.showProgress(false);
            viewModel.getViewModel().fetchWechatHeader();
        });

        //完成
        binding.finishText.setOnClickListener(v -> {
            // The upload is sent only when an image source and a non-blank name are both present.
            if (checkUploadInput()) {
                viewModel.uploadHeader();
            }
        });
    }

    @Override
    public void initComponent(View dialog) {
        TextView tvCamera = dialog.findViewById(R.id.tv_camera);
        TextView tvPhone = dialog.findViewById(R.id.tv_phone);
        tvCamera.setOnClickListener(view -> {
            // The camera needs camera and storage permissions. If the check fails, nothing opens
            // and photoFile keeps its old value.
            if (CommonUtils.checkPermissions(viewModel,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                photoFile = ToastUtils.openCamera(viewModel, REQUEST_CAMERA);
            }
        });
        tvPhone.setOnClickListener(view -> {
            // The gallery route needs only the storage permissions.
            if (CommonUtils.checkPermissions(viewModel,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                // Navigates for a result, so the host receives REQUEST_PHONE when the picker
                // returns.
                ARouter.getInstance().build("/com/phone").withInt("", 1).navigation(viewModel, REQUEST_PHONE);
            }
        });

    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_user_header;
    }

    @Override
    public void onBindView(View rootView, BaseEditNameBinding viewBinding) {
        binding = viewBinding;
        bindClicks();
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public ConfirmDialog getDialog() {
        return dialog;
    }

    public boolean checkUploadInput() {
        // Input is rejected only when all three sources are absent. For example, an empty
        // avatarUrl, a photoFile of length 0 and no image path gives a toast and false.
        if (TextUtils.isEmpty(viewModel.avatarUrl) && (photoFile == null || photoFile.length() == 0) &&
                !CommonUtils.hasContent(viewModel.getImagePath())) {
            ToastUtils.showToastRes(R.string.user_info_upload_text_msg);
            return false;
        }
        // The name is trimmed, so a name of only spaces counts as missing.
        if (!CommonUtils.hasContent(binding.nameInput.getText().toString().trim())) {
            ToastUtils.showToastRes(R.string.user_info_upload_input_name);
            return false;
        }
        return true;
    }
}
