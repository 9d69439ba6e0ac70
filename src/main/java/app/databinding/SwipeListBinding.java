/*
 * Binding for a layout whose ConstraintLayout root holds one SwipeRecyclerView. mapBindings fills
 * a two-slot array, with the root in slot 0 and srv_content in slot 1; the constructor passes slot
 * 1 up and keeps slot 0. No variables are bound, and the flag methods only keep the rebind cycle
 * consistent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class SwipeListBinding extends SwipeListBaseBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.srv_content, 1);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    public SwipeListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private SwipeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SwipeRecyclerView) bindings[1]);
        mDirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Tagging the root with this binding lets the library return this object for the view
        // instead of building another.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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

    /**
     * Overwrites the flags with 0x1 rather than ORing them, so the -1 set in the constructor does
     * not survive.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable as accepted while storing none.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
