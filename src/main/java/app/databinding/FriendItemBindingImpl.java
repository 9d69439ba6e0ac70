/*
 * Binds one avatar ImageView to a FriendBeanItem. setItem and setVariable store the item and set
 * bit 0x1, while markAllDirty, called at the end of the constructor and by invalidateAll, sets
 * 0x2. executeBindings takes and clears the flags under the lock. It reads the avatar and the
 * colour only when a bit in 0x3 is set and the item is non-null, then passes them to the image
 * loader.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.util.ToastUtils;

import com.welviren.dating.model.FriendBean;

/**
 * Binds one avatar image from a FriendBean item.
 */
public class FriendItemBindingImpl extends FriendItemBinding {

    /**
     * The single slot 0 is the root itself, so no id map is needed.
     */
    public static final SparseIntArray viewsWithIds = null;

    /**
     * All bits stay set until markAllDirty in the constructor sets the value to 0x2.
     */
    public long dirtyFlags = -1L;

    public FriendItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root is the ImageView itself, and a root of any other type fails this cast.
        super(bindingComponent, root, 0
            , (ImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, viewsWithIds)[0]
            );
        this.avatarView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markAllDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted.
        if (1 == variableId) {
            // A value of another type throws ClassCastException, while null is accepted.
            setItem((FriendBean.FriendBeanItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void markAllDirty() {
        synchronized(this) {
            // Bit 0x2 marks the initial pass and 0x1 a new item. executeBindings() acts on either through mask
            // 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public void setItem(FriendBean.FriendBeanItem item) {
        this.mItem = item;
        synchronized(this) {
            // The bit is ORed in, so a pending 0x2 survives and an item set before the first pass
            // is still bound on that pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FriendBean.FriendBeanItem item = mItem;
        // For example, after construction and one setItem the flags are 0x3, so itemDirty is 0x3
        // and the avatar is loaded once, in a single pass.
        long itemDirty = dirtyFlags & 0x3L;
        String itemAvatar;
        int itemColor;
        // A null item still writes the view, with a null avatar and color 0, which replaces the
        // previous image.
        if (itemDirty != 0L && item != null) {
            itemAvatar = item.getAvatar();
            itemColor = item.getColor();
        } else {
            itemAvatar = null;
            itemColor = 0;
        }
        if (itemDirty != 0L) {
            // This runs for either bit, so invalidateAll alone also reloads the current avatar.
            ToastUtils.loadImage(this.avatarView, itemAvatar, null, null, true, 2, itemColor);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
