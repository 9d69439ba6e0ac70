/*
 * Drives the circular crop screen for the routed picture. initView loads the file at the
 * activity's picture path into the crop widget and wires three buttons. crop saves the cropped
 * bitmap to a fresh cache file off the main thread, and showEditor returns to editing. Results
 * come back through CropImageObserver and CropResultObserver, which receive this view. Uploading
 * runs only with a non-null cropUri, so confirm does nothing until a crop result is set.
 */
package com.welviren.dating.viewimpl;

import android.net.Uri;
import android.view.View;

import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.view.user.CropImageActivity;

import app.databinding.CropImageBaseBinding;
import app.ui.callback.CropImageObserver;
import app.ui.callback.CropResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/** View of the avatar crop screen (activity_crop_image): crop the picked picture, then upload it. */
public class CropImageView extends SimpleBaseView<CropImageBaseBinding, CropImageActivity> {
    public CropImageBaseBinding binding;
    /** The picture being cropped. */
    public Uri sourceUri;
    /** The saved crop result; null until a crop succeeds. */
    public Uri cropUri;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    public void onBindView(View rootView, CropImageBaseBinding binding) {
        // Kept so initView and the other methods can reach the crop widget and the buttons;
        // onBindView has to run before any of them.
        this.binding = binding;
    }

    /**
     * Loads the routed picture into the editor and wires the buttons; the extras must be injected
     * first.
     */
    public void initView() {
        binding.cropLayout.setCropMode(com.isseiaoki.simplecropview.CropImageView.CropMode.CIRCLE);
        // Confirm stays hidden until a result exists, and showEditor hides it again.
        binding.confirmButton.setVisibility(View.GONE);
        sourceUri = Uri.fromFile(new File(activity.getPicPath()));
        binding.cropLayout.load(sourceUri).executeAsCompletable().subscribe(new CropImageObserver(this));
        binding.cropButton.setOnClickListener(v -> crop());
        binding.extraText.setOnClickListener(v -> showEditor());
        binding.confirmButton.setOnClickListener(v -> {
            if (cropUri != null) {
                activity.uploadCroppedImage(cropUri);
            }
        });
    }

    /** Crops the picture and saves the result to a new file in the cache folder. */
    public void crop() {
        // A millisecond timestamp names each file, so repeated crops write new files instead of
        // overwriting one.
        Uri saveUri = Uri.fromFile(new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
        binding.cropLayout.crop(sourceUri).executeAsSingle()
                .flatMap(bitmap -> binding.cropLayout.save(bitmap).executeAsSingle(saveUri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CropResultObserver(this));
    }

    /** Back to the editor, dropping the last result. */
    public void showEditor() {
        cropUri = null;
        binding.cropLayout.setVisibility(View.VISIBLE);
        binding.resultImage.setVisibility(View.GONE);
        binding.cropButton.setVisibility(View.VISIBLE);
        binding.confirmButton.setVisibility(View.GONE);
    }
}
