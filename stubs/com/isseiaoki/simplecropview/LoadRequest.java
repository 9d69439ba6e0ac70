// Stand-in for SimpleCropView's LoadRequest (served only from JCenter): decodes the picture at the
// Uri and shows it.
package com.isseiaoki.simplecropview;

import android.net.Uri;

import io.reactivex.Completable;

public class LoadRequest {
    private final CropImageView view;
    private final Uri sourceUri;

    public LoadRequest(CropImageView view, Uri sourceUri) {
        this.view = view;
        this.sourceUri = sourceUri;
    }

    public Completable executeAsCompletable() {
        return Completable.fromAction(() -> view.setImageBitmap(view.decode(sourceUri)));
    }
}
