// Stand-in for Fresco (com.facebook.fresco; it needs native code, so it is not used here): only the members this app calls. Images are loaded with Glide.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;

/** Builds a controller for one image uri. */
public class PipelineDraweeControllerBuilder {
    private Uri mUri;
    private boolean mAutoPlayAnimations;

    PipelineDraweeControllerBuilder() {
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        mUri = uri;
        return this;
    }

    /** Whether an animated image (GIF) starts playing by itself. */
    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean enabled) {
        mAutoPlayAnimations = enabled;
        return this;
    }

    public DraweeController build() {
        return new PipelineDraweeController(mUri, mAutoPlayAnimations);
    }
}
