/*
 * Looks up the system-notice screen's views by id for a layout without expressions, handing its
 * RecyclerView, two ConstraintLayouts and three TextViews to ConstraintRecyclerBaseBinding. The
 * dirty flags only mark a pending rebind: invalidateAll sets 0x1 from the constructor and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;

public class SystemNoticeBinding extends ConstraintRecyclerBaseBinding  {

    /**
     * recyclerView is slot 1, cl_bottom slot 2 and the three texts slots 3 to 5; slot 0 is not
     * listed and holds the root, so the array has six slots.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.recyclerView, 1);
        VIEW_IDS.put(R.id.cl_bottom, 2);
        VIEW_IDS.put(R.id.tv_system_notice, 3);
        VIEW_IDS.put(R.id.tv_change, 4);
        VIEW_IDS.put(R.id.tv_add_friend, 5);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public SystemNoticeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private SystemNoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both ConstraintLayouts are passed: cl_bottom (slot 2) first, then the root (slot 0).
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // Clears the tag on the base's rootLayout view after mapping.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Only takes and zeroes the flags; nothing is bound.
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

    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Returns true for every id and stores nothing.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }
}
