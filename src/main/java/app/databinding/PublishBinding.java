/*
 * Binds a publish form layout with a text input, a picture area, a list and a submit text, and has
 * no variables or observed data. The constructor maps five views, passes them to
 * PublishBindingBase and schedules one pass. executeBindings() only takes and clears the dirty
 * bits, so this binding writes no view, and hasPendingBindings() turns false after that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;

public class PublishBinding extends PublishBindingBase {

    /**
     * Slots 1 to 4 are found by layout id; slot 0 is the root layout, whose tag the constructor
     * clears.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.et_content, 1);
        viewsWithIds.put(R.id.ll_pic, 2);
        viewsWithIds.put(R.id.recyclerView, 3);
        viewsWithIds.put(R.id.tv_submit, 4);
    }

    /**
     * Replaced by 0x1 in markAllDirty during construction; any nonzero value means a pass is
     * pending.
     */
    public long dirtyFlags = -1L;

    public PublishBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 5 slots, indexes 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }

    // The views are looked up once and handed on to the base class
    private PublishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange(int, Object, int) always returns
        // false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatEditText) bindings[1]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]
            );
        this.contentLayout.setTag(null);
        // Lets the data binding library find this binding from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markAllDirty();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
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
