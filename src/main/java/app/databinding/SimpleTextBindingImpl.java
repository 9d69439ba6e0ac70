/*
 * Looks up the layout's only view, titleText, once and never writes it. The constructor tags the
 * root and marks one dirty bit, and executeBindings does nothing but clear it. setVariable accepts
 * any id without storing the value, and onFieldChange never reports a change, since nothing is
 * observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a single text view with no variables and no observed fields.
 */
public class SimpleTextBindingImpl extends SimpleTextBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1L;

    public SimpleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // With no id table, the only view is slot 0 of a one-slot array.
        super(bindingComponent, root, 0
            , (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, viewsWithIds)[0]
            );
        this.titleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markAllDirty();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending bit and writes no view, so hasPendingBindings() reports true only until the
            // first pass.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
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

    /**
     * Overwrites rather than ORs, but 0x1 is the only bit this binding uses.
     */
    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and drops the value, so callers see each variable as accepted.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is ever registered, so no slot can change.
        return false;
    }
}
