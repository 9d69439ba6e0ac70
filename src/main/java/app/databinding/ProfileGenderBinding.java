/*
 * Finds the gender layout's seven non-root views once, hands them to BaseProfileGenderBinding and
 * keeps the root in its own field. markAllDirty() sets the flag and requests a rebind.
 * hasPendingBindings() reports the flag until the framework's call to executeBindings() resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;

/**
 * Binding for the gender choice layout. There are no expressions, so executeBindings() only clears the flags.
 */
public class ProfileGenderBinding extends BaseProfileGenderBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * The value -1 means pending from construction, and 0 means nothing is pending.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        // Ids fill slots 1 to 7. Slot 0 is the root, so mapBindings is asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_about, 1);
        sViewsWithIds.put(R.id.tv_gender, 2);
        sViewsWithIds.put(R.id.iv_man, 3);
        sViewsWithIds.put(R.id.iv_wumen, 4);
        sViewsWithIds.put(R.id.ll_bottom_edit, 5);
        sViewsWithIds.put(R.id.tv_bottom_left, 6);
        sViewsWithIds.put(R.id.tv_bottom_right, 7);
    }

    public ProfileGenderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // bindings holds the layout's views by index; index 0 is the root layout
    private ProfileGenderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in base parameter order, not slot order. For example, R.id.tv_about sits in
        // slot 1 and is passed fourth, after the two icons and the bottom layout.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[1],
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[2]);
        // The base class has no field for the root, so it is kept here and its tag is cleared.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Lets DataBindingUtil.getBinding(root) find this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markAllDirty();
    }

    /**
     * Called by the framework for a pending rebind. Resetting the flag under the lock is its only
     * effect, after which hasPendingBindings() returns false.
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
            // Any nonzero value counts as pending, and requestRebind() then schedules
            // executeBindings().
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
