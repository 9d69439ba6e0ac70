/*
 * Abstract binding base that passes only the binding component, root and local field count to
 * ViewDataBinding. It declares no view fields of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ImageViewsBaseBinding extends ViewDataBinding {
    public ImageViewsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView img1
        , ImageView img2
        , SimpleDraweeView photoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
