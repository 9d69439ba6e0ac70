package app.ui.callback;

import com.welviren.dating.view.user.CropImageActivity;
import com.welviren.dating.viewimpl.CropImageView;

import g.a.b.b_2;
import g.a.d_2;

/**
 * Passes the subscription to the activity's disposables container. Errors and completion are both
 * ignored.
 */
public class CropImageObserver implements d_2 {
    public final CropImageView cropView;

    public CropImageObserver(CropImageView cropView) {
        this.cropView = cropView;
    }

    @Override
    public void a(b_2 disposable) {
        // 保存Disposable
        ((CropImageActivity) cropView.activity).disposables.b(disposable);
    }

    @Override
    public void a(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
