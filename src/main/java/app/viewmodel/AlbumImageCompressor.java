/*
 * Serves as an Observable source: subscribe does its work on the subscribing thread, emits one
 * byte array and completes. Large files are decoded through ToastUtils.decodeBitmap and compressed
 * at falling JPEG qualities; small files are read unchanged. Nothing is emitted once the
 * subscriber has disposed.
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

/**
 * Emits the bytes of file. Files of 100 KB (102400 bytes) or more are decoded and re-encoded as
 * JPEG first.
 */
public class AlbumImageCompressor implements ObservableOnSubscribe<byte[]> {
public final File file;
    public AlbumImageCompressor(AlbumViewModel viewModel,File file){
        this.file=file;
    }

    @Override
    public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
        // The boundary is inclusive. A file of exactly 102400 bytes is re-encoded, while one of
        // 102399 bytes is sent as it is.
        if (file.length() >= 100 * 1024) {
            Bitmap bitmap = ToastUtils.decodeBitmap(file.getPath(),1920);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // At most three passes are made. If the quality-25 result is still over 100 KB, it is
            // emitted anyway.
            int[] qualities = {75, 50, 25};
            int index = 0;

            // Lower the JPEG quality step by step until the image fits in 100 KB
            do {
                // The buffer is emptied first, so each pass measures only its own output.
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, qualities[index], baos);
                index++;
            } while (baos.size() > 100 * 1024 && index < qualities.length);

            // The bitmap can be recycled here because the encoded bytes already sit in baos.
            bitmap.recycle();
            if (!emitter.isDisposed()) {
                emitter.onNext(baos.toByteArray());
                emitter.onComplete();
            }
        } else {

            // Smaller files are emitted as-is without re-encoding. try-with-resources closes the
            // buffer.
            if (!emitter.isDisposed()) {
                byte[] bytes;
                try (BufferedSource buffer = Okio.buffer(Okio.source(file))) {
                    bytes = buffer.readByteArray();
                }
                emitter.onNext(bytes);
                emitter.onComplete();
            }
        }

    }


}
