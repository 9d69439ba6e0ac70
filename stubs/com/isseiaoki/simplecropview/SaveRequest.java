// Stand-in for SimpleCropView's SaveRequest (served only from JCenter): writes the bitmap as a JPEG
// to the Uri.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import io.reactivex.Single;

public class SaveRequest {
    private final CropImageView view;
    private final Bitmap image;

    public SaveRequest(CropImageView view, Bitmap image) {
        this.view = view;
        this.image = image;
    }

    public Single<Uri> executeAsSingle(Uri saveUri) {
        return Single.fromCallable(() -> view.write(image, saveUri));
    }
}
