/*
 * Base binding for a layout with one icon and one title, exposing the ImageView and TextView as
 * final fields so callers can set them without a view lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageTextBinding extends ViewDataBinding {

    public final ImageView ivIcon;
    public final TextView tvTitle;

    public AbstractImageTextBinding(Object bindingComponent, View root_, int localFieldCount,
                                    ImageView ivIcon, TextView tvTitle) {
        super(bindingComponent, root_, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

}
