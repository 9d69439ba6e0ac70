/*
 * Finds the edit-name layout's views once, hands them to BaseEditNameBinding and keeps a single
 * dirty flag for the framework. The constructor maps the views, registers the binding on the root
 * view and marks it dirty, which requests a rebind. hasPendingBindings() then reports the flag
 * until executeBindings() resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for the edit-name layout. There are no expressions, so executeBindings() only clears the flags.
 */
public class EditNameBinding extends BaseEditNameBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * The value -1 counts as pending from the moment the object exists. markAllDirty() later sets
     * it to 1 and executeBindings() sets it to 0.
     */
    public long mDirtyFlags = -1;

    static {
        // Each id gets its own slot from 1 to 4. Slot 0 is the root, so mapBindings is asked for 5
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_user_header, 1);
        sViewsWithIds.put(R.id.et_input_name, 2);
        sViewsWithIds.put(R.id.tv_wChat_header, 3);
        sViewsWithIds.put(R.id.tv_finish, 4);
    }

    public EditNameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // bindings holds the layout's views by index; index 0 is the root layout
    private EditNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pick views by slot in base parameter order. For example, R.id.tv_finish sits in
        // slot 4 and is passed as finishText.
        super(bindingComponent, root, 0,(ConstraintLayout)bindings[0],(AppCompatEditText)bindings[2],(SimpleDraweeView)bindings[1],(TextView)bindings[4],(TextView)bindings[3]);

        this.rootLayout.setTag(null);

        // Lets DataBindingUtil.getBinding(root) return this object for the inflated view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markAllDirty();
    }
    /**
     * Clears the flags so hasPendingBindings() returns false. Nothing is bound.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
           long dirtyFlags = 0;
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
