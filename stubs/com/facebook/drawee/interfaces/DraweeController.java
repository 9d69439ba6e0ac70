// Stand-in for Fresco (com.facebook.fresco; it needs native code, so it is not used here): only the members this app calls. Images are loaded with Glide.
package com.facebook.drawee.interfaces;

/** Says what a drawee view shows; set it with SimpleDraweeView.setController. */
public interface DraweeController {
}
