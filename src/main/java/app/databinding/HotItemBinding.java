/*
 * Binds the hot item row layout without any variables or observed data. The constructor resolves
 * the root, the content text and the icon into fields. The rebind cycle only tracks one pending
 * flag, which executeBindings() clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.rong.imkit.R;

public class HotItemBinding extends HotItemBaseBinding {
    /**
     * Maps the content text and icon ids to slots 1 and 2 of the 3-slot bindings array; slot 0 is
     * the root layout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * The initial -1 is replaced by 1 as soon as the constructor calls invalidateAll().
     */
    public long dirtyFlags = -1;
    public final RelativeLayout rootLayout;

    static {
        VIEW_IDS.put(R.id.tv_content, 1);
        VIEW_IDS.put(com.welviren.dating.R.id.iv_hot, 2);
    }

    public HotItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private HotItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which matches onFieldChange() always returning
        // false.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Nonzero means a bind pass is pending. invalidateAll() sets it to 1, and executeBindings() resets it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
