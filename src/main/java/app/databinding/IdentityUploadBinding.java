/*
 * Binds an identity upload layout. It finds seven views by id, four LinearLayouts and three
 * TextViews, passes them to FilterPanelBinding and keeps the root ConstraintLayout itself. There
 * are no variables or observed fields, so the rebind cycle only sets and clears a single dirty
 * bit.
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

public class IdentityUploadBinding extends FilterPanelBinding  {

    /**
     * Each id maps to its slot, 1 to 7, in the array that mapBindings returns; slot 0 is the root
     * layout.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_uploader, 1);
        VIEW_IDS.put(R.id.ll_idCard_one, 2);
        VIEW_IDS.put(R.id.ll_idCard_two, 3);
        VIEW_IDS.put(R.id.tv_uploader_user, 4);
        VIEW_IDS.put(R.id.ll_idCard_three, 5);
        VIEW_IDS.put(R.id.ll_idCard_four, 6);
        VIEW_IDS.put(R.id.tv_submit, 7);
    }

    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public IdentityUploadBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root plus the seven ids in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private IdentityUploadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in the order 6, 2, 5, 3 for the four LinearLayouts, then 7,
        // 1, 4 for the three TextViews; any change to VIEW_IDS means rechecking this order and the
        // casts.
        super(bindingComponent, root, 0, (LinearLayout) bindings[6], (LinearLayout) bindings[2], (LinearLayout) bindings[5], (LinearLayout) bindings[3], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[4]);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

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
            mDirtyFlags = 1L;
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
