/*
 * Reads an image file into bytes for upload as an RxJava source, emitting one array and completing
 * unless the subscriber has already disposed.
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

public class ImageCompressor implements ObservableOnSubscribe<byte[]> {
    public final File file;

    public ImageCompressor(ProfileViewModel viewModel, File file) {
        this.file = file;
    }

    @Override
    public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
        // Files under 102400 bytes are emitted byte for byte. Larger ones are decoded through
        // ToastUtils.decodeBitmap with 1920 and re-encoded as JPEG.
        if (file.length() >= 102400L) {
            Bitmap bitmap = ToastUtils.decodeBitmap(file.getPath(), 1920);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality tries 75, then 50, then 25, stopping at the first output of at most 102400
            // bytes; if the 25 output is still larger, it is emitted anyway. Example: 75 gives
            // 150000 bytes and 50 gives 90000, so the 50 output is used.
            int options = 100, i = 0;
            int[] qArray = {75, 50, 25};
            do {
                // Reset so each attempt replaces the previous output instead of appending to it.
                baos.reset();
                options = qArray[i++];
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                if (baos.size() <= 102400L || i >= qArray.length) {
                    break;
                }
            }
            while (true);
            // The bitmap is freed once its last encode is done.
            bitmap.recycle();
            ObservableEmitter emitterImpl = (ObservableEmitter) emitter;
            if (!emitterImpl.isDisposed()) {
                emitterImpl.onNext(baos.toByteArray());
                emitterImpl.onComplete();
            }
        } else {
            ObservableEmitter emitterImpl = (ObservableEmitter) emitter;
            if (!emitterImpl.isDisposed()) {
                // The whole file is read into memory and the source is closed before emitting.
                BufferedSource source = Okio.buffer(Okio.source(file));
                byte[] sourceBytes = source.readByteArray();
                source.close();

                emitterImpl.onNext(sourceBytes);
                emitterImpl.onComplete();
            }
        }
    }
}
