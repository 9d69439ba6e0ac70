// Stand-in for youth banner 1.x's image loader base class (1.x is not served): subclasses show an
// image path in the view that createImageView made.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<View> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
