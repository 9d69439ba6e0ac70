/*
 * Abstract binding for one friend list row that keeps the row layout, icon and text views passed
 * to its constructor, and holds the FriendBeanItem in a plain public field with no setter, so
 * assigning it schedules no rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.FriendBean;

public abstract class BaseFriendItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public FriendBean.FriendBeanItem item;
    public final ImageView ivIcon;
    public final TextView tvText;

    public BaseFriendItemBinding(Object dataBindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView ivIcon, TextView tvText) {
        super(dataBindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }
}
