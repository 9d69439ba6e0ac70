// Stand-in for SimpleCropView's CropRequest (served only from JCenter): the centred square of the
// picture at the Uri.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import io.reactivex.Single;

public class CropRequest {
    private final CropImageView view;
    private final Uri sourceUri;

    public CropRequest(CropImageView view, Uri sourceUri) {
        this.view = view;
        this.sourceUri = sourceUri;
    }

    public Single<Bitmap> executeAsSingle() {
        return Single.fromCallable(() -> view.cropSquare(view.decode(sourceUri)));
    }
}
