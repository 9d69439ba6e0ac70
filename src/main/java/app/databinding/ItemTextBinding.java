/*
 * Binds a layout whose root is a single TextView, which is passed to TitleBinding as its label.
 * There are no variables or observed LiveData, so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemTextBinding extends TitleBinding  {

    /**
     * There is no id map, so the TextView is found by its binding tag in slot 0, the one slot
     * mapBindings allocates here.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public ItemTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private ItemTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The label is also the layout root, so root and this.label refer to the same view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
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
