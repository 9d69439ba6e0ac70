/*
 * Subclass that maps two slots, gives the RecyclerView to the base type and keeps the root
 * ConstraintLayout. markAllDirty sets flag 1 and requests a pass, and the constructor calls it
 * last, after the views and the root tag are in place. executeBindings clears the flag under the
 * lock and writes nothing, so the only visible effect of a pass is that hasPendingBindings turns
 * false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;

/**
 * Binding for a ConstraintLayout holding one RecyclerView, with no expressions.
 */
public class FragmentSocietyPicBindingImpl extends FragmentSocietyPicBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Named dirtyFlags here rather than mDirtyFlags. executeBindings() shadows it with a local and reaches the
     * field through this.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public FragmentSocietyPicBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and recyclerView at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // bindings holds the layout's views by index; index 0 is the root layout
    private FragmentSocietyPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast fails with ClassCastException if the view in slot 1 is not a RecyclerView.
        super(bindingComponent, root, 0, (RecyclerView)bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // The root carries this binding under the library's dataBinding id, so a later lookup from
        // the view returns this same instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markAllDirty();
    }
    /**
     * Only resets the flags, so hasPendingBindings() reports no pending work.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            long dirtyFlags = 0;
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void markAllDirty() {
        synchronized (this) {
            // The value is assigned rather than ORed, and with only one bit in use both give the
            // same result.
            dirtyFlags = 1;
        }
        // The rebind is requested outside the lock, once the flag is set.
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as accepted, and the value is dropped.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
