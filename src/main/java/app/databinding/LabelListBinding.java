/*
 * Binds a label list layout whose root is a LabelScrollView holding a TextView and a FlowLayout,
 * and passes all three views to LabelBinding. It holds no variables and observes nothing, so its
 * rebind cycle only sets and clears one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.welviren.dating.component.LabelScrollView;
import com.welviren.dating.component.flowlayout.FlowLayout;

public class LabelListBinding extends LabelBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_label, 1);
        // tv_label becomes slot 1 and ll_label slot 2 in the array from mapBindings; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.ll_label, 2);
    }

    public long mDirtyFlags = -1L;

    public LabelListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LabelListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ll_label is cast to FlowLayout and the root to LabelScrollView, so those layout views
        // must have these types or the cast fails during construction.
        super(bindingComponent, root, 0, (FlowLayout) bindings[2], (LabelScrollView) bindings[0], (TextView) bindings[1]);
        this.labelScrollView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
