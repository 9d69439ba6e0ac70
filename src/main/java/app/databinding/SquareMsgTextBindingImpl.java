/*
 * Binds a SquareMsgBeanItem to a compact row with an icon and a text. The avatar URL goes to icon
 * through ToastUtils.loadImage, and the text goes to contentText through BindingAdapters.setText.
 * The flag protocol matches SquareMsgItemBindingImpl: setItem or setVariable id 1 sets bit 0x1,
 * and markDirty sets 0x2. executeBindings clears the flags under the lock and rebinds on either
 * bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.SquareMsgBeanItem;

import app.common.util.ToastUtils;
import app.binding.BindingAdapters;

public class SquareMsgTextBindingImpl extends SquareItemBinding  {

    /**
     * Null because all three slots (LinearLayout root, icon and text) come from binding tags, none
     * by view id.
     */
    public static final SparseIntArray SPARSE_IDS = null;

    public long mDirtyFlags = -1L;

    public SquareMsgTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, SPARSE_IDS));
    }


    private SquareMsgTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (LinearLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);


        this.rootLayout.setTag((Object)null);
        this.icon.setTag((Object)null);
        this.contentText.setTag((Object)null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (1 == variableId) {
            setItem((SquareMsgBeanItem) variable);
        } else {
            handled = false;
        }

        return handled;

    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;

        }
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    public void setItem(@Nullable SquareMsgBeanItem item) {
        this.item = item;
        // Synchronized because executeBindings reads and zeroes the same field; ORing keeps a
        // pending full refresh.
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SquareMsgBeanItem item = this.item;
        String itemText = null;
        String itemAvatar = null;
        // Both checks use mask 0x3; a null item passes null avatar and text on. Example: setItem
        // right after construction leaves flags 0x3, and later alone 0x1; either way the mask
        // matches.
        if ((dirtyFlags & 0x3L) != 0L&&item != null) {
            itemText = item.getText();
            itemAvatar = item.avatar;

        }
        if ((dirtyFlags & 0x3L) != 0) {
            ToastUtils.loadImage(this.icon,itemAvatar,null,null,true,0,0);
            BindingAdapters.setText(this.contentText, itemText);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
