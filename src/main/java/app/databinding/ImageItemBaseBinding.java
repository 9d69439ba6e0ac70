/*
 * Abstract data-binding base that holds three image views as final fields: two plain ImageViews
 * and one SimpleDraweeView. The constructor initialises ViewDataBinding with the component, root
 * and observed-field count before storing them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ImageItemBaseBinding extends ViewDataBinding {

    public ImageItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivFirst,
            ImageView ivSecond, SimpleDraweeView ivThird) {
        super(bindingComponent, root, localFieldCount);
        this.imageFirst = ivFirst;
        this.imageSecond = ivSecond;
        this.imageThird = ivThird;
    }

    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final SimpleDraweeView imageThird;
}
