// Stand-in for SimpleCropView's crop view (served only from JCenter): a plain ImageView with only
// the members this app calls. load shows the picture, crop cuts the centred square out of it (the
// circle mode gives the same square; the avatar is shown round elsewhere), save writes a JPEG.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * No crop frame is drawn and touches are ignored, so the user cannot move or resize the area as
 * the library's view lets them. A crop always takes the middle square: a 400 by 300 picture gives
 * the 300 by 300 square that starts at x 50.
 */
public class CropImageView extends ImageView {
    public enum CropMode { FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM, CIRCLE, CIRCLE_SQUARE }

    /** Kept as set; every mode here crops the centred square. */
    private CropMode cropMode = CropMode.SQUARE;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
    }

    public LoadRequest load(Uri sourceUri) {
        return new LoadRequest(this, sourceUri);
    }

    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(this, sourceUri);
    }

    public SaveRequest save(Bitmap image) {
        return new SaveRequest(this, image);
    }

    Bitmap decode(Uri uri) throws IOException {
        try (InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath())
                : getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("cannot decode " + uri);
            return bitmap;
        }
    }

    Bitmap cropSquare(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
    }

    Uri write(Bitmap image, Uri saveUri) throws IOException {
        try (OutputStream out = "file".equals(saveUri.getScheme())
                ? new FileOutputStream(saveUri.getPath())
                : getContext().getContentResolver().openOutputStream(saveUri)) {
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return saveUri;
    }
}
