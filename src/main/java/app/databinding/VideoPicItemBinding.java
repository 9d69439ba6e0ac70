/*
 * Binding for a grid cell with no variables and no observed fields. It finds the sdv_pic
 * SimpleDraweeView and the iv_video and iv_selected image views and passes them to
 * ImageViewsBaseBinding, while executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;

public class VideoPicItemBinding extends ImageViewsBaseBinding {

    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        // Slot 0 is the root, so the three ids here need the 4 slots passed to mapBindings.
        sViewIdMap.put(R.id.sdv_pic, 1);
        sViewIdMap.put(R.id.iv_video, 2);
        sViewIdMap.put(R.id.iv_selected, 3);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long dirtyFlags;

    public VideoPicItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIdMap));
    }

    private VideoPicItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Passed in reverse slot order to match the base constructor: bindings[3] (iv_selected),
        // then bindings[2] (iv_video), then bindings[1] (sdv_pic).
        super(bindingComponent, root, 0
                , ((android.widget.ImageView) bindings[3])
                , ((android.widget.ImageView) bindings[2])
                , ((com.facebook.drawee.view.SimpleDraweeView) bindings[1]));
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.rootLayout.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Overwritten by invalidateAll, which sets 0x1 and requests a rebind.
        dirtyFlags = 0xffffffffffffffffL;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing it.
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
