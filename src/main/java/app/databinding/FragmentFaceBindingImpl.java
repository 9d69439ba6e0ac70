/*
 * Binds a layout whose only id'd view is a RecyclerView and which has no variables or expressions.
 * The constructor maps two slots, hands the RecyclerView to RecyclerBindingBase, keeps the root
 * ConstraintLayout, and then calls markAllDirty, which sets bit 0x1 and requests a pass.
 * executeBindings only clears that bit, so hasPendingBindings turns false after the first pass.
 * invalidateAll repeats the same cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;

public class FragmentFaceBindingImpl extends RecyclerBindingBase {

    /**
     * Slot 1 is found by id. Slot 0 is the root layout, kept here as rootLayout, which gives an
     * array of 2.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recyclerView, 1);
    }

    /**
     * Every bit is set until markAllDirty in the constructor replaces the value with 0x1.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public FragmentFaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A count of 2 matches the highest index read, bindings[1].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    // The views are looked up once and handed on to the base class
    private FragmentFaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, so onFieldChange(int, Object, int) has nothing to dispatch.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root lets a later lookup from the view return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markAllDirty();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending bit without writing any view, since nothing in this layout is
            // bound.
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

    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // The rebind is requested after the bit is set and outside the lock, so the pass it
        // schedules finds the bit.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as accepted although nothing is stored, so a caller cannot tell an
        // unknown variable id from a handled one.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
