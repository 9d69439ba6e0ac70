package app.viewmodel;

import android.graphics.Bitmap;

import app.common.util.ToastUtils;

import g.a.j_2;
import g.a.k_2;

import java.io.ByteArrayOutputStream;
import java.io.File;

import k.i_2;
import k.s;

public class ImageCompressor implements k_2<byte[]> {
    public final File file;

    public ImageCompressor(ImageUploadViewModel viewModel, File file) {
        this.file = file;
    }

    @Override
    public void a(j_2<byte[]> emitter) throws Exception {
        // Files under 102400 bytes are emitted byte for byte. Larger ones are decoded through
        // ToastUtils.a with 1920 and re-encoded as JPEG.
        if (file.length() >= 102400L) {
            Bitmap bitmap = ToastUtils.a(file.getPath(), 1920);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100, i = 0;
            // Qualities are tried in order, and the first result of at most 102400 bytes is kept.
            // If 25 still exceeds it, that result is emitted anyway.
            int[] qArray = {75, 50, 25};
            do {
                baos.reset();
                options = qArray[i++];
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                // i reaching 3 ends the loop, so at most three encodes run.
                if (baos.size() <= 102400L || i >= qArray.length) {
                    break;
                }
            }
            while (true);
            // The bitmap is recycled only after its bytes are in baos.
            bitmap.recycle();
            g.a.e.e.c.b_2.a_2 emitterImpl = (g.a.e.e.c.b_2.a_2) emitter;
            if (!emitterImpl.b()) {
                emitterImpl.a(baos.toByteArray());
                emitterImpl.c();
            }
        } else {
            g.a.e.e.c.b_2.a_2 emitterImpl = (g.a.e.e.c.b_2.a_2) emitter;
            if (!emitterImpl.b()) {
                // The file is read whole into memory before emitting.
                i_2 source = s.a(s.b(file));
                byte[] sourceBytes = source.p();
                source.close();

                emitterImpl.a(sourceBytes);
                emitterImpl.c();
            }
        }
    }
}
