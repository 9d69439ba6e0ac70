/*
 * Supplies one image file's bytes as a single-item Observable and shrinks large files before they
 * are uploaded. Files of 100 KB (102400 bytes) or more are decoded to a Bitmap and re-encoded as
 * JPEG at falling quality, while smaller files are read unchanged. Either way, one array is
 * emitted and then completion, unless the subscriber has already disposed.
 */
package app.viewmodel;

import android.graphics.Bitmap;

import app.common.util.ToastUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okio.BufferedSource;
import okio.Okio;

public class CompressedImageSource implements ObservableOnSubscribe<byte[]> {
    public final File file;

    public CompressedImageSource(PhotoUploadViewModel photoUploadViewModel, File file) {
        this.file = file;
    }

    @Override
    public void subscribe(ObservableEmitter<byte[]> subscriber) throws Exception {
        if (file.length() >= 1024 * 100) {
            Bitmap bitmap = ToastUtils.decodeBitmap(file.getPath(), 1920);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Lower the JPEG quality step by step until the data fits in 100 KB
            int[] quality = new int[]{75, 50, 25};
            for (int i = 0; ; ) {
                output.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality[i], output);
                // With quality 75 giving 180 KB, the loop moves on to 50, which gives 90 KB and
                // stops. If even quality 25 stays above the limit, ++i reaches 3 and that last,
                // oversized output is emitted anyway.
                if (output.size() <= 1024 * 100 || ++i >= quality.length) break;
            }
            // The loop has already copied the JPEG data into output, so the bitmap's pixels are no
            // longer needed.
            bitmap.recycle();
            if (!subscriber.isDisposed()) {
                subscriber.onNext(output.toByteArray());
                subscriber.onComplete();
            }
        } else {
            if (!subscriber.isDisposed()) {
                // Small files are read whole with Okio, with no decoding or quality change.
                BufferedSource source = Okio.buffer(Okio.source(file));
                byte[] data = source.readByteArray();
                source.close();
                subscriber.onNext(data);
                subscriber.onComplete();
            }
        }
    }
}
