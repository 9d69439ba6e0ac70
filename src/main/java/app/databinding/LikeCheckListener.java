package app.databinding;

import com.welviren.dating.model.FriendBean;

import androidx.databinding.InverseBindingListener;

/**
 * Pushes the like CheckBox state into the item through setLike. Ignored while no item is bound.
 */
public class LikeCheckListener implements InverseBindingListener {
    public final FriendItemBinding4 owner;

    public LikeCheckListener(FriendItemBinding4 owner) {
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
