/*
 * Gives item code typed access to an indicator, the cover and avatar images and two text views,
 * each set once by the constructor from what MapNpItemBinding passes in its cast order. The
 * mutable mapItem field holds the item that MapNpItemBinding.setItem() stores and
 * executeBindings() reads.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.component.UIndicator;
import com.welviren.dating.model.MapNPBean;

public abstract class BaseMapNpItemBinding extends ViewDataBinding {
    public final UIndicator indicator;
    public final ImageView coverImage;
    public final ImageView avatarImage;
    public final TextView allText;
    public final TextView nameText;
    /**
     * Null until setItem() runs.
     */
    public MapNPBean.MapNPBeanItemItem mapItem;

    public BaseMapNpItemBinding(Object bindingComponent, View root, int localFieldCount, UIndicator indicator, ImageView coverImage, ImageView imageView2,ImageView avatarImage, ImageView imageView1,ImageView imageView3, View leftView, View rightView, TextView allText, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.allText = allText;
        this.nameText = nameText;
    }
}
