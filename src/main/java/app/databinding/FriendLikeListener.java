/*
 * Inverse-binding listener that copies the checked state of an ItemFriendBindingImpl's like
 * checkbox into that binding's current friend item.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

import com.welviren.dating.model.FriendBean;

public class FriendLikeListener implements InverseBindingListener {
    public final ItemFriendBindingImpl binding;

    public FriendLikeListener(ItemFriendBindingImpl binding) {
        this.binding = binding;
    }

    // writes the like checkbox state back to the bound item
    @Override
    public void onChange() {
        boolean isLike = binding.likeCheckBox.isChecked();
        FriendBean.FriendBeanItem item = binding.mFriendItem;
        // When no item is bound, the checkbox change is dropped.
        if (item != null) {
            item.setLike(isLike);
        }
    }
}
