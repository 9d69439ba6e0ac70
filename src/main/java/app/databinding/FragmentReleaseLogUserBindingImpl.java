/*
 * Wraps a FrameLayout holding a RecyclerView and an empty view, and hands both views to
 * EmptyListBaseBinding from slots 1 and 2. Its single dirty bit 0x1 is set by invalidateAll, which
 * the constructor calls last. The bit is cleared by executeBindings, which writes no view, and
 * hasPendingBindings reports whether the bit is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;

/**
 * Layout with a recycler view and an empty view and no variables. The binding only exposes the
 * views.
 */
public class FragmentReleaseLogUserBindingImpl extends EmptyListBaseBinding {

    /**
     * The map is created at declaration and filled in the static block before any constructor can
     * use it.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(R.id.recyclerView, 1);
        sViewIdMap.put(R.id.empty_view, 2);
    }
    public final FrameLayout rootLayout;
    public long dirtyFlags;

    public FragmentReleaseLogUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 3 covers indices 0 to 2 read below, with bindings[0] as the FrameLayout root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null,
                sViewIdMap));
    }

    private FragmentReleaseLogUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                  View root, Object[] bindings) {
        // EmptyView is passed before RecyclerView, the reverse of slot order, because the base
        // constructor's parameter order decides the order here.
        super(bindingComponent, root, 0,
                ((com.welviren.dating.common.view.EmptyView) bindings[2]),
                ((androidx.recyclerview.widget.RecyclerView) bindings[1]));
        this.rootLayout = ((FrameLayout) bindings[0]);
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // All bits are set first, and invalidateAll right after this narrows the value to 0x1.
        dirtyFlags = 0xffffffffffffffffL;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 is passed, so no observed field ever reports a change.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit and stays set until executeBindings runs.
            dirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, after the bit is in place.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are swapped to zero under the lock. No view updates follow.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
