// Stand-in for Fresco (com.facebook.fresco; it needs native code, so it is not used here): only the members this app calls. Images are loaded with Glide.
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
