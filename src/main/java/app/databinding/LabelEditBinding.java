/*
 * Concrete binding for a label-editing layout that binds no variables. The public constructor has
 * ViewDataBinding.mapBindings gather seven views into an array, with the root in slot 0 and slots
 * 1 to 6 filled from VIEW_IDS. The private constructor casts those slots into LabelBaseBinding's
 * fields. The flag methods keep the library's rebind cycle working, though executeBindings updates
 * no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.welviren.dating.component.flowlayout.FlowLayout;

public class LabelEditBinding extends LabelBaseBinding {

    /**
     * Maps each layout id to an array slot; tv_label goes to slot 1, which later becomes
     * labelText.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.tv_label, 1);
        VIEW_IDS.put(R.id.ll_label, 2);
        VIEW_IDS.put(R.id.ll_bottom_edit, 3);
        VIEW_IDS.put(R.id.tv_edit, 4);
        VIEW_IDS.put(R.id.tv_bottom_left, 5);
        VIEW_IDS.put(R.id.tv_bottom_right, 6);
    }

    public final LinearLayout rootLayout;
    public long mDirtyFlags;

    public LabelEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private LabelEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[3],
                (FlowLayout) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[1]);
        // markDirty below overwrites this with 0x1, so the binding starts with one pending rebind.
        mDirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Tags the root with this binding, which lets the library return this object for the view
        // instead of building a second one.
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
