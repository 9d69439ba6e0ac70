/*
 * Inverse-binding listener that pushes the like check box's checked state into the owner's friend
 * item through setLike. When no item is bound, the change is dropped.
 */
package app.databinding;

import com.welviren.dating.model.FriendBean;

import androidx.databinding.InverseBindingListener;

public class LikeCheckListener implements InverseBindingListener {
    public final ItemFriendFansBindingImpl owner;

    public LikeCheckListener(ItemFriendFansBindingImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        boolean newValue = owner.likeCheckBox.isChecked();
        FriendBean.FriendBeanItem item = owner.friendItem;
        if (item != null) {
            item.setLike(newValue);
        }
    }
}
