/*
 * Abstract base for a square message item binding: it keeps seven views as public final fields
 * along with the bound SquareMsgBeanItem, and leaves setItem to the concrete class, which stores
 * the item and schedules the rebind that fills the text views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.component.ProgressView;
import com.welviren.dating.model.SquareMsgBeanItem;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class SquareMsgBinding extends ViewDataBinding {

    public final ImageView icon;

    public final LinearLayout container;

    public final ProgressView progress;

    public final SimpleDraweeView picture;

    public final TextView title;

    public final TextView author;

    public final TextView time;


    /**
     * Read directly by executeBindings; assign it through setItem so the views are refreshed,
     * since a plain assignment schedules no rebind.
     */
    public SquareMsgBeanItem item;

    public SquareMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , LinearLayout container
        , ProgressView progress
        , SimpleDraweeView picture
        , TextView title
        , TextView author
        , TextView time
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.progress = progress;
        this.picture = picture;
        this.title = title;
        this.author = author;
        this.time = time;
    }

    public abstract void setItem(SquareMsgBeanItem item);

}
