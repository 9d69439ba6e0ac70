// Stand-in for Fresco (com.facebook.fresco; it needs native code, so it is not used here): only the members this app calls. Images are loaded with Glide.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;

/** A controller that shows the image at one uri. */
public class PipelineDraweeController implements DraweeController {
    private final Uri mUri;
    private final boolean mAutoPlayAnimations;

    PipelineDraweeController(Uri uri, boolean autoPlayAnimations) {
        mUri = uri;
        mAutoPlayAnimations = autoPlayAnimations;
    }

    public Uri getUri() {
        return mUri;
    }

    public boolean isAutoPlayAnimations() {
        return mAutoPlayAnimations;
    }
}
