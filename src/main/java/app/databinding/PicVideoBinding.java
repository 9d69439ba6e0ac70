/*
 * Binds a picture-and-video list layout: a RecyclerView in slot 1 and an EmptyView in slot 2,
 * mapped by id, with the root ConstraintLayout in slot 0. The two views are passed to
 * EmptyRecyclerBinding. Nothing is observed and no variables are stored. The dirty flags only
 * record a pending rebind: invalidateAll sets bit 0 and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;
import com.welviren.dating.common.view.EmptyView;

public class PicVideoBinding extends EmptyRecyclerBinding  {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Notify changes
    public long mDirtyFlags = 0xffffffffffffffffL;

    // views
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.rv_pic_video, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    public PicVideoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PicVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the EmptyView first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
                , (EmptyView) bindings[2]
                , (RecyclerView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
