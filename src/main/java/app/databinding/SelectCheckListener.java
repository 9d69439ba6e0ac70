/*
 * Inverse binding listener that copies a friend row's check box state into its
 * FriendBeanItem.select; when the row has no item, the change is dropped.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

import com.welviren.dating.model.FriendBean;

public class SelectCheckListener implements InverseBindingListener {

    public final ItemFriendFansBindingImpl binding;

    public SelectCheckListener(ItemFriendFansBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        boolean check = binding.selectCheckBox.isChecked();
        FriendBean.FriendBeanItem item = binding.friendItem;
        if (item != null) {
            item.select = check;
        }
    }
}
