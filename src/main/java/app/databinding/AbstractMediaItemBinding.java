/*
 * Base binding for one media grid cell with an image, a remove icon and a root ConstraintLayout.
 * The subclass ItemMediaBinding fills these views through this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.MediaBean;

public abstract class AbstractMediaItemBinding extends ViewDataBinding {
    /**
     * Holds the current media item. ItemMediaBinding.setMedia writes it and its executeBindings
     * reads it; null leaves no item bound.
     */
    public MediaBean mMedia;

    public final ImageView ivRemove;

    public final ImageView ivImage;

    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

    public AbstractMediaItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivRemove
        , android.widget.ImageView ivImage
        , androidx.constraintlayout.widget.ConstraintLayout clRoot
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivRemove = ivRemove;
        this.ivImage = ivImage;
        this.clRoot = clRoot;
    }
}
