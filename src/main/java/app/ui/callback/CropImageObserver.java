/*
 * Completable observer for a crop task that only hands its Disposable to the hosting activity's
 * disposable container; completion and errors are both ignored.
 */
package app.ui.callback;

import com.welviren.dating.view.user.CropImageActivity;
import com.welviren.dating.viewimpl.CropImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;

public class CropImageObserver implements CompletableObserver {
    public final CropImageView cropView;

    public CropImageObserver(CropImageView cropView) {
        this.cropView = cropView;
    }

    /**
     * cropView.activity must be a CropImageActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        // 保存Disposable
        ((CropImageActivity) cropView.activity).disposable.add(disposable);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
