/*
 * Binding for a progress picker layout, built on ActivityLabelBinding. mapBindings fills six
 * slots: slot 0 is the FrameLayout root and slots 2 to 5 come from VIEW_IDS. Slot 1, the
 * LinearLayout container, has no id there and is found by its binding tag instead. The constructor
 * hands slots 2 to 5 to the superclass and keeps slots 0 and 1 itself. No variables are bound, so
 * executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import at.grabner.circleprogress.CircleProgressView;

import com.welviren.dating.R;
import com.welviren.dating.common.view.ChangeTextView;

public class ProgressPickerBinding extends ActivityLabelBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.ll_picker, 2);
        VIEW_IDS.put(R.id.tv_change, 3);
        VIEW_IDS.put(R.id.progress_circle, 4);
        VIEW_IDS.put(R.id.tv_finish, 5);
    }

    public final FrameLayout frameRoot;
    public final LinearLayout llContainer;
    public long mDirtyFlags;

    public ProgressPickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private ProgressPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the superclass parameters: slot 2 is the picker layout, slot 4 the
        // progress circle, slot 3 the change text and slot 5 the finish text.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[2],
                (CircleProgressView) bindings[4],
                (ChangeTextView) bindings[3],
                (TextView) bindings[5]);
        mDirtyFlags = -1L;
        frameRoot = (FrameLayout) bindings[0];
        frameRoot.setTag(null);
        llContainer = (LinearLayout) bindings[1];
        // Clearing the tag removes the binding marker mapBindings used to locate this view.
        llContainer.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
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
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces all flags with 0x1 rather than adding to them, then asks the library to schedule
     * executeBindings.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
