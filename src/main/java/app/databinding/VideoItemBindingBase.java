/*
 * Base item binding that forwards the binding component, root view and local field count to
 * ViewDataBinding and keeps public references to an icon ImageView and a Fresco SimpleDraweeView
 * picture.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class VideoItemBindingBase extends ViewDataBinding {
    public final ImageView videoIcon;
    public final SimpleDraweeView picture;

    public VideoItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView videoIcon, SimpleDraweeView picture) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoIcon = videoIcon;
        this.picture = picture;
    }
}
