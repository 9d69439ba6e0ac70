// Stand-in for Fresco's drawee (com.facebook.fresco 2.6.0 is served, but it shows no pictures here,
// even with its native code off: the host reports its activities' windows as hidden, so a drawee
// never sends its request, and its decoder gives up because the host's BitmapFactory ignores
// inBitmap): only the members this app calls. Images are loaded with Glide.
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
