/*
 * Binds a list row with an icon and a label to two strings. subtitle is loaded into icon as an
 * image source, and hint is shown as label's text. Each setter sets its own dirty bit and requests
 * a rebind, and executeBindings updates only the view whose string changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welviren.dating.R;

import app.common.util.ToastUtils;

public class ItemAvatarNameBinding extends StringPairBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the divider line is found by id, in slot 3. The label (slot 1) and the icon (slot
        // 2) are found by their binding tags.
        sViewsWithIds.put(R.id.line, 3);
    }
    /**
     * Bits are 0x1 hint, 0x2 subtitle and 0x4 full rebind.
     */
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemAvatarNameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemAvatarNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void markAllDirty() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 7 sets the hint and id 3 sets the subtitle. Other ids return false.
            if (7 == variableId) {
                setHint((java.lang.String) variable);
            }
            else if (3 == variableId) {
                setSubtitle((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHint(java.lang.String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the lock is released, so a setter that runs now has already set a
        // new bit and will cause another pass.
        java.lang.String hint = mHint;
        java.lang.String subtitle = mSubtitle;
        // Mask 0x6 covers a subtitle change or a full rebind. Example: after setHint alone the
        // flags are 0x1, so this check fails and the icon is not reloaded; only the 0x5 check
        // below updates the label.
        if ((dirtyFlags & 0x6L) != 0) {
            ToastUtils.loadImage(this.icon, subtitle, null, null, true, 0, 0, 0);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.label, hint);
        }
    }
}
