/*
 * Binds a system message row. The constructor maps five slots and passes the root, header image
 * and three texts to the base class, then clears the root tag, stores itself on the root and marks
 * itself dirty. Every later call changes only the pending flag: setVariable accepts and drops any
 * value, and executeBindings resets the flag without touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;

/**
 * Layout with no variables and no observed fields. Its binding work is limited to clearing flags.
 */
public class ItemSystemMessageBindingImpl extends CardBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 4 are listed here; slot 0 is the root and has no entry.
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.iv_header, 2);
        // tv_content comes from io.rong.imkit's R class, not the app's.
        sViewsWithIds.put(io.rong.imkit.R.id.tv_content, 3);
        sViewsWithIds.put(R.id.tv_detail, 4);
    }

    public ItemSystemMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots cover index 4. Slot 0 is the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemSystemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the base constructor's: root, header image (2), content (3), detail (4),
        // and last the time text, which is slot 1.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // rootLayout is the base field filled from slot 0 above.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This replaces the all-ones starting value with 0x1, so hasPendingBindings() is true
        // until the first executeBindings().
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts any id and stores nothing.
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so this never reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are read and zeroed under the lock so a concurrent invalidateAll() is not
        // lost; the value read is not used afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flags only; no views are updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
