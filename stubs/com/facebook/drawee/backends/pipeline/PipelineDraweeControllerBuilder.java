// Stand-in for Fresco's drawee (com.facebook.fresco 2.6.0 is served, but it shows no pictures here,
// even with its native code off: the host reports its activities' windows as hidden, so a drawee
// never sends its request, and its decoder gives up because the host's BitmapFactory ignores
// inBitmap): only the members this app calls. Images are loaded with Glide.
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
