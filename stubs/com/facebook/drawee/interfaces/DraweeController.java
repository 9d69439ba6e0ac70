// Stand-in for Fresco's drawee (com.facebook.fresco 2.6.0 is served, but it shows no pictures here,
// even with its native code off: the host reports its activities' windows as hidden, so a drawee
// never sends its request, and its decoder gives up because the host's BitmapFactory ignores
// inBitmap): only the members this app calls. Images are loaded with Glide.
package com.facebook.drawee.interfaces;

/** Says what a drawee view shows; set it with SimpleDraweeView.setController. */
public interface DraweeController {
}
