/*
 * Abstract binding that exposes one avatar ImageView and two item fields, friendItem and mItem.
 * The two item fields are separate and nothing in this class keeps them in sync.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.FriendBean;

public abstract class FriendItemBinding extends ViewDataBinding {
    public final ImageView avatarView;

    public FriendBean.FriendBeanItem friendItem;

    /** The item as the concrete binding stores it. */
    public FriendBean.FriendBeanItem mItem;

    public FriendItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView avatarView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
    }
}
