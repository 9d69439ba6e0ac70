/*
 * Concrete binding for the avatar crop layout with no variables and no observed fields, so binding
 * never writes to its views; it only locates the six id-mapped views plus the root and hands them
 * to CropImageBaseBinding. The dirty flag goes through the usual cycle: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;

public class CropAvatarBinding extends CropImageBaseBinding {

    /**
     * Maps each layout id to its slot in the array built by mapBindings; slot 0 is the root
     * layout, so the array needs 7 entries.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.cropImageView, 1);
        viewIdMap.put(R.id.iv_circle_image, 2);
        viewIdMap.put(R.id.ll_bottom_edit, 3);
        viewIdMap.put(R.id.tv_edit, 4);
        viewIdMap.put(R.id.tv_update, 5);
        viewIdMap.put(R.id.tv_finish, 6);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long dirtyFlags;

    public CropAvatarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private CropAvatarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Argument order follows the superclass parameters, which is why bindings[6] (tv_finish)
        // comes before bindings[5] (tv_update); localFieldCount 0 means nothing is observed.
        super(bindingComponent, root, 0
                , ((com.isseiaoki.simplecropview.CropImageView) bindings[1])
                , ((com.facebook.drawee.view.SimpleDraweeView) bindings[2])
                , ((android.widget.LinearLayout) bindings[3])
                , ((android.widget.TextView) bindings[4])
                , ((android.widget.TextView) bindings[6])
                , ((android.widget.TextView) bindings[5]));
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.rootLayout.setTag((Object) null);
        // Registers this binding on the root view under R.id.dataBinding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Overwritten at once by invalidateAll, which leaves only bit 0x1.
        dirtyFlags = 0xffffffffffffffffL;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing anything, since the layout binds none.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
