/*
 * Screen view for ID certification with three picture slots. Tapping a slot makes it current and
 * opens a bottom dialog offering camera or gallery. The activity sends the result back through
 * getCameraFile and setImagePath, and the picture is shown inside the slot. Paths are kept by slot
 * index in imagePaths, and getPictures turns them into the upload list once the submit tap finds
 * the first two slots filled.
 */
package com.welviren.dating.viewimpl;

import android.Manifest;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.common.util.CommonUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.view.user.CertificationActivity;

import app.common.util.ToastUtils;
import app.databinding.FilterPanelBinding;
import app.dialog.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * View of the ID certification screen (activity_certification): the ID card's two sides (and the
 * card in hand, if given), then submit.
 */
public class CertificationView extends SimpleBaseView<FilterPanelBinding, CertificationActivity>
        implements ConfirmDialog.ViewInitListener {
    public FilterPanelBinding binding;
    /** Upload order: the card's back (ll_idCard_two), front (ll_idCard_one), in hand (ll_idCard_four). */
    public LinearLayout[] slots;
    /**
     * Indexed like slots, so indexes 0 and 1 hold the two pictures the submit check asks for; null
     * means not yet chosen.
     */
    public String[] imagePaths = new String[3];
    /** The slot the picture being taken or picked goes to. */
    public int currentSlot;
    public File cameraFile;
    public ConfirmDialog dialog;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    public void onBindView(View rootView, FilterPanelBinding binding) {
        this.binding = binding;
        // The order of this array sets each slot's index, and with it each picture's place in
        // getPictures.
        slots = new LinearLayout[]{binding.bottomLayout, binding.middleLayout, binding.topLayout};
        for (int i = 0; i < slots.length; i++) {
            // A final copy of i, so each listener keeps its own slot number.
            final int slot = i;
            slots[i].setOnClickListener(v -> choosePicture(slot));
        }
        binding.titleText.setOnClickListener(v -> {
            // The card's back and front are needed before the upload: the view model reads two or
            // three pictures as back, front (and in hand).
            if (imagePaths[0] != null && imagePaths[1] != null) {
                activity.uploadAvatar();
            } else {
                ToastUtils.show("请上传身份证正反面");
            }
        });
    }

    /** Asks camera or gallery for the picture of a slot. */
    public void choosePicture(int slot) {
        currentSlot = slot;
        // The dialog is made once and shown again on later taps. initComponent, as its view init
        // listener, wires the two buttons.
        if (dialog == null) {
            dialog = new ConfirmDialog(R.layout.dialog_upload_header, CommonUtils.getScreenSize(activity, 0),
                    Gravity.BOTTOM, "", -1f, true);
            dialog.viewInitListener = this;
        }
        dialog.show(activity.getSupportFragmentManager(), "certification");
    }

    @Override
    public void initComponent(View dialogView) {
        dialogView.findViewById(R.id.tv_camera).setOnClickListener(view -> {
            dialog.dismiss();
            // When the permission check fails, nothing is opened and no picture is taken.
            if (CommonUtils.checkPermissions(activity, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                // The returned file is kept so the activity can read it through getCameraFile once
                // the camera returns.
                cameraFile = ToastUtils.openCamera(activity, CertificationActivity.REQUEST_CAMERA);
            }
        });
        dialogView.findViewById(R.id.tv_phone).setOnClickListener(view -> {
            dialog.dismiss();
            if (CommonUtils.checkPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                // picNum 1 asks the picker route for a single picture, which the activity gets
                // under REQUEST_GALLERY.
                ARouter.getInstance().build("/com/phone").withInt("picNum", 1)
                        .navigation(activity, CertificationActivity.REQUEST_GALLERY);
            }
        });
    }

    public File getCameraFile() {
        return cameraFile;
    }

    /** Puts a taken or picked picture into the current slot; a null path leaves the slot as is. */
    public void setImagePath(String path) {
        if (path == null) {
            return;
        }
        imagePaths[currentSlot] = path;
        LinearLayout slot = slots[currentSlot];
        ImageView imageView;
        // Picking again for a slot reuses the ImageView added the first time, so a slot never
        // holds more than one preview.
        if (slot.getChildCount() > 0 && slot.getChildAt(0) instanceof ImageView) {
            imageView = (ImageView) slot.getChildAt(0);
        } else {
            imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slot.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        Glide.with(activity).load(new File(path)).into(imageView);
    }

    /** The chosen pictures in upload order: back, front, in hand; empty slots are left out. */
    public List<File> getPictures() {
        // Example: back and front set with in-hand empty gives two files, in that order.
        List<File> pictures = new ArrayList<>();
        for (String path : imagePaths) {
            if (path != null) {
                pictures.add(new File(path));
            }
        }
        return pictures;
    }
}
