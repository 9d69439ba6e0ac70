/*
 * Binds a layout whose only bound view is the root ConstraintLayout. For that reason sViewsWithIds
 * is null and mapBindings is asked for a single slot. Nothing is observed. The dirty flags only
 * record a pending rebind: invalidateAll sets bit 2 (0x4) and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.MeFragment;

public class ProfileHeaderBinding extends EmptyBaseBinding {
    public static final SparseIntArray sViewsWithIds = null;

    // Notify changes
    public long mDirtyFlags = 0xffffffffffffffffL;

    // views
    public final ConstraintLayout mboundView0;

    public ProfileHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 and no views are passed up, because the root is the only
        // mapped view.
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 16 report true after a cast to MeFragment, so a value of another type throws
        // ClassCastException. Any other id reports false.
        if (1 == variableId) {
            MeFragment fragment = (MeFragment) variable;
        }
        else if (16 == variableId) {
            MeFragment presenter2 = (MeFragment) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
    }
}
