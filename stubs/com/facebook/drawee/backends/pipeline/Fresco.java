// Stand-in for Fresco's drawee (com.facebook.fresco 2.6.0 is served, but it shows no pictures here,
// even with its native code off: the host reports its activities' windows as hidden, so a drawee
// never sends its request, and its decoder gives up because the host's BitmapFactory ignores
// inBitmap): only the members this app calls. Images are loaded with Glide.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

/** Fresco's entry point. */
public class Fresco {
    private static Context sContext;

    private Fresco() {
    }

    /** Glide needs no set-up, so this only keeps the application context. */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
