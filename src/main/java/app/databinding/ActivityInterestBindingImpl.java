/*
 * Concrete binding for a selection screen whose layout has no bound expressions. The public
 * constructor has ViewDataBinding.mapBindings collect the root and the fourteen id-mapped views
 * into a 15-slot array. A private constructor then casts those slots into the SelectionBaseBinding
 * fields and registers itself as the root's binding. Dirty tracking uses one flag: invalidateAll
 * raises it and requests a rebind, and executeBindings lowers it without writing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;
import com.welviren.dating.common.view.ChangeTextView;

public class ActivityInterestBindingImpl extends SelectionBaseBinding {
    /**
     * Fourteen ids fill slots 1 to 14, and slot 0 is the root, so the bindings array has length
     * 15.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sv_selection, 1);
        sViewsWithIds.put(R.id.tv_age, 2);
        sViewsWithIds.put(R.id.rv_age, 3);
        sViewsWithIds.put(R.id.tv_interest, 4);
        sViewsWithIds.put(R.id.rv_interest, 5);
        sViewsWithIds.put(R.id.tv_change, 6);
        sViewsWithIds.put(R.id.tv_reason, 7);
        sViewsWithIds.put(R.id.tv_friend, 8);
        sViewsWithIds.put(R.id.tv_marriage, 9);
        sViewsWithIds.put(R.id.tv_marriage_status, 10);
        sViewsWithIds.put(R.id.rv_marriage_status, 11);
        sViewsWithIds.put(R.id.tv_children_status, 12);
        sViewsWithIds.put(R.id.rv_children_status, 13);
        sViewsWithIds.put(R.id.tv_next, 14);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Starts at all ones, so a rebind counts as pending even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    public long mDirtyFlags = -1L;

    public ActivityInterestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 15 is the length of the bindings array, and the null includes argument means this
        // layout embeds no other binding layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private ActivityInterestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. For example, rvAge is slot
        // 3 and rvChildrenStatus is slot 13. Two views of the same type passed in the wrong
        // position still compile.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (RecyclerView) bindings[13],
                (RecyclerView) bindings[5], (RecyclerView) bindings[11], (ScrollView) bindings[1],
                (TextView) bindings[2], (ChangeTextView) bindings[6], (TextView) bindings[12],
                (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[10],
                (TextView) bindings[14], (TextView) bindings[7]);

        // Slot 0 is always the root view, so a root that is not a ConstraintLayout makes this cast
        // throw ClassCastException.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the root under the dataBinding tag id, which is how a binding is
        // looked up again from its view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts any variable id and ignores the value. Nothing is stored.
        return true;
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

    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because this layout has no bound expressions.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is ever registered, so there is never a change to report and every
        // id returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Only clears the flags. After the first pass, hasPendingBindings reports false until
            // invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
