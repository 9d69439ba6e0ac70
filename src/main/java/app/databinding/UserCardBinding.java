/*
 * Finds the user card's sixteen non-root views once, hands them to FriendVerificationBinding and
 * keeps the root in its own field. The constructor registers the binding on the root view and
 * calls markAllDirty(), which sets the flag and requests a rebind. hasPendingBindings() reports
 * the flag until executeBindings() resets it, and variables are accepted without effect.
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
import com.facebook.drawee.view.SimpleDraweeView;

public class UserCardBinding extends FriendVerificationBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * The value -1 counts as pending from construction.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        // Ids fill slots 1 to 16 in order, leaving slot 0 for the root, so mapBindings is asked
        // for 17 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_header, 1);
        sViewsWithIds.put(R.id.iv_grade, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_age, 4);
        sViewsWithIds.put(R.id.tv_detail, 5);
        sViewsWithIds.put(R.id.tv_one, 6);
        sViewsWithIds.put(R.id.tv_two, 7);
        sViewsWithIds.put(R.id.tv_three, 8);
        sViewsWithIds.put(R.id.tv_four, 9);
        sViewsWithIds.put(R.id.tv_five, 10);
        sViewsWithIds.put(R.id.tv_six, 11);
        sViewsWithIds.put(R.id.tv_seven, 12);
        sViewsWithIds.put(R.id.tv_eight, 13);
        sViewsWithIds.put(R.id.ll_bottom_edit, 14);
        sViewsWithIds.put(R.id.tv_care, 15);
        sViewsWithIds.put(R.id.tv_pass, 16);
    }

    public UserCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    // bindings holds the layout's views by index; index 0 is the root layout
    private UserCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, and each slot from 1 to
        // 16 is used once. For example, R.id.tv_care sits in slot 15 and is passed as the fifth
        // view.
        super(
                bindingComponent, root, 0,
                (ImageView) bindings[2], (SimpleDraweeView) bindings[1], (LinearLayout) bindings[14], (TextView) bindings[4], (TextView) bindings[15],
                (TextView) bindings[5], (TextView) bindings[13], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[3],
                (TextView) bindings[6], (TextView) bindings[16], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[7]);
        // The root from slot 0 is kept here, and its tag is cleared after mapping.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding pending so that the framework's first rebind pass runs
        // executeBindings().
        markAllDirty();
    }

    /**
     * There is nothing to apply. The flags are only cleared so that hasPendingBindings() returns false afterwards.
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
        // Returning false means a field change never requests a rebind.
        return false;
    }

}
