/*
 * Looks up the detail layout's views by id for a layout with no binding expressions, so beyond
 * view lookup it only keeps the dirty-flag bookkeeping ViewDataBinding expects. The public
 * constructor maps the inflated tree into a nine-slot array using VIEW_IDS, and the private one
 * hands those slots to DetailListBaseBinding in its constructor's order. invalidateAll marks a
 * pending rebind and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class DetailBinding extends DetailListBaseBinding  {

    /**
     * Maps layout view id to array slot for mapBindings; ids fill slots 1 to 8, and slot 0, absent
     * here, is the root cast to ConstraintLayout below, hence the size of 9.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.view_top, 1);
        VIEW_IDS.put(R.id.sdv_pic, 2);
        VIEW_IDS.put(R.id.tv_info, 3);
        VIEW_IDS.put(R.id.view_line, 4);
        VIEW_IDS.put(R.id.recyclerView, 5);
        VIEW_IDS.put(R.id.ll_bottom_edit, 6);
        VIEW_IDS.put(R.id.tv_bottom_left, 7);
        VIEW_IDS.put(R.id.tv_bottom_right, 8);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final ConstraintLayout mboundView0;

    public DetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 6 (ll_bottom_edit)
        // comes first and slot 1 (view_top) last, so a layout change means re-matching each cast
        // to its slot.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (SwipeRecyclerView) bindings[5]
                , (SimpleDraweeView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (View) bindings[4]
                , (View) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root under the data binding tag id so it can be found again
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Takes and zeroes the flags under the lock; with no expressions to evaluate, a rebind
        // only empties the pending state.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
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
     * Sets just the invalidate-all bit and schedules executeBindings; the constructor calls it
     * last, so hasPendingBindings reports true until that first pass runs.
     */
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports every variable id as handled without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
