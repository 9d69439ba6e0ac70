/*
 * Single observer for a crop result: on success it keeps the cropped Uri on the view and swaps the
 * crop screen for the result preview; on failure it only shows a toast.
 */
package app.ui.callback;

import android.net.Uri;
import android.view.View;

import com.welviren.dating.view.user.CropImageActivity;
import com.welviren.dating.viewimpl.CropImageView;

import app.common.util.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

/**
 * 选择照片的裁剪结果
 */
public class CropResultObserver implements SingleObserver {
    public final CropImageView cropView;

    public CropResultObserver(CropImageView cropView) {
        this.cropView = cropView;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // 保存Disposable
        ((CropImageActivity) cropView.activity).disposable.add(d);
    }

    @Override
    public void onSuccess(Object o) {
        // The emitted value must be a Uri; any other type makes this cast throw.
        Uri cropImageUri = (Uri)o;
        // 裁剪成功
        cropView.cropUri = cropImageUri;
        // Hides the crop area and crop button and shows the result image and confirm button, so
        // confirming is the next step offered.
        cropView.binding.cropLayout.setVisibility(View.GONE);
        cropView.binding.resultImage.setVisibility(View.VISIBLE);
        cropView.binding.cropButton.setVisibility(View.GONE);
        cropView.binding.confirmButton.setVisibility(View.VISIBLE);

        cropView.binding.resultImage.setImageURI(cropImageUri);
    }

    @Override
    public void onError(Throwable e) {
        // On error, cropUri and all views stay as they were.
        ToastUtils.show("裁剪失败");
    }
}
