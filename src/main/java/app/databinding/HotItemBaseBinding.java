/*
 * Base for the hot item row binding; it only stores the icon and content text views handed to its
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HotItemBaseBinding extends ViewDataBinding {
    public final TextView contentText;
    public final ImageView hotIcon;

    public HotItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView hotIcon, TextView contentText) {
        super(bindingComponent, root, localFieldCount);
        this.hotIcon = hotIcon;
        this.contentText = contentText;
    }
}
