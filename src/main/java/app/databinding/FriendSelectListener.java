/*
 * Inverse-binding listener that copies the select check box's checked state into the owner's
 * current friend item. When no item is bound, it does nothing.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

import com.welviren.dating.model.FriendBean;

public class FriendSelectListener implements InverseBindingListener {
    public final ItemFriendBindingImpl owner;

    public FriendSelectListener(ItemFriendBindingImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        boolean newValue = owner.selectCheckBox.isChecked();
        FriendBean.FriendBeanItem item = owner.mFriendItem;
        if (item != null) {
            item.select = newValue;
        }
    }
}
