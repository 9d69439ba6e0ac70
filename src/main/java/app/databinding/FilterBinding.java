/*
 * Binds the filter selection layout. The static table maps view ids to slots in the array that
 * mapBindings fills from the inflated root, and the constructor hands those slots to the
 * SelectionBinding fields. It then tags the root with this binding and marks the whole binding
 * dirty. The layout declares nothing to observe, so setVariable, onFieldChange and executeBindings
 * do no view work. The only state they share is mDirtyFlags, read and written under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;

/**
 * This layout has no bound expressions or variables, so the binding only exposes views. Bit 1 is
 * the full-rebind bit, and executeBindings() only clears it.
 */
public class FilterBinding extends SelectionBinding  {

    /**
     * Values are indices into the bindings array. Slot 0 is not listed here; the constructor reads
     * it as the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_selection, 1);
        sViewsWithIds.put(R.id.tv_man, 2);
        sViewsWithIds.put(R.id.tv_women, 3);
        sViewsWithIds.put(R.id.tv_age, 4);
        sViewsWithIds.put(R.id.rv_age, 5);
        sViewsWithIds.put(R.id.tv_interest, 6);
        sViewsWithIds.put(R.id.rv_interest, 7);
        sViewsWithIds.put(R.id.tv_change, 8);
        sViewsWithIds.put(R.id.tv_label, 9);
        sViewsWithIds.put(R.id.rv_label, 10);
        sViewsWithIds.put(R.id.tv_label_change, 11);
        sViewsWithIds.put(R.id.tv_reason, 12);
        sViewsWithIds.put(R.id.tv_friend, 13);
        sViewsWithIds.put(R.id.tv_marriage, 14);
        sViewsWithIds.put(R.id.tv_marriage_status, 15);
        sViewsWithIds.put(R.id.rv_marriage_status, 16);
        sViewsWithIds.put(R.id.tv_children_status, 17);
        sViewsWithIds.put(R.id.rv_children_status, 18);
        sViewsWithIds.put(R.id.ll_bottom_edit, 19);
        sViewsWithIds.put(R.id.tv_clear, 20);
        sViewsWithIds.put(R.id.tv_finish, 21);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    public long mDirtyFlags = -1L;

    public FilterBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is the array length, covering slots 0 through 21, the largest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    /**
     * Argument order follows the SelectionBinding parameter list, not slot numbers. Slot 19
     * (ll_bottom_edit) goes first as bottomLayout and slot 5 (rv_age) second as ageRecycler, so
     * any reordering must be matched on both sides.
     */
    private FilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, matching the empty switch in onFieldChange(int, Object, int).
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[18]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (android.widget.ScrollView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (com.welviren.dating.common.view.ChangeTextView) bindings[8]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (com.welviren.dating.common.view.ChangeTextView) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[3]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Storing the binding under the library's dataBinding tag lets the library find this
        // binding again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flags and schedules the first pass, so hasPendingBindings reports true until
        // that pass runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true until the first executeBindings() pass clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the flags to the full-rebind bit and asks the library to schedule executeBindings.
     * The lock keeps this write from interleaving with the read-and-clear in executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored, yet true is returned for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field slot exists, so every call returns false and requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a concurrent invalidateAll is either
        // consumed by this pass or left set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
