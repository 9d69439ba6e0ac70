/*
 * Concrete binding for a fragment layout made of a ConstraintLayout root and one RecyclerView.
 * mapBindings builds a 2-slot array: the root at slot 0, and the RecyclerView, found by id through
 * SPARSE_IDS, at slot 1. There are no variables, so setVariable reports every id as handled and
 * executeBindings only clears the dirty flag; nothing is written to the views here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;

public class RecyclerFragmentBindingImpl extends RecyclerBinding {

    public static final SparseIntArray SPARSE_IDS;

    static {
        SPARSE_IDS = new SparseIntArray();
        SPARSE_IDS.put(
                R.id.recyclerView, 1);
    }

    @NonNull
    public  final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    public long mDirtyFlags =  -1;

    public RecyclerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, View view) {
        // 2 slots: the root plus the one id entry; a higher index in SPARSE_IDS would need a
        // larger count.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, SPARSE_IDS));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        return handled;
    }

    private RecyclerFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RecyclerView)bindings[1]);
        this.mRoot = (ConstraintLayout)bindings[0];
        // Clears the root's tag after mapping; the root is then tagged with this binding so the
        // library can find the binding from the view.
        this.mRoot.setTag( null);

        view.setTag( androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    /**
     * Sets the single flag and schedules a rebind, which only zeroes the flag again.
     */
    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags =1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags =0L;

        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId){
        return false;
    }
}
