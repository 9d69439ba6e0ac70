// Stand-in for youth banner 1.x's image loader contract (1.x is not served): the banner asks it for
// one view per image and has it show the image in that view.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
