/*
 * Binds a row that has a picture and a video icon and takes no variables. The constructor maps
 * three slots, hands the icon and the picture to the base, stores this binding on the root and
 * sets one pending bit. executeBindings only takes that bit back, setVariable accepts every id
 * without storing anything, and onFieldChange reports no change, so nothing here puts content into
 * the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds a picture and a video icon with no variables. The views are only looked up, never written.
 */
public class ItemSocietyPicBindingImpl extends VideoItemBindingBase {

    public static final SparseIntArray viewsWithIds;
    static {
        // Slot 1 is the picture and slot 2 the icon. Slot 0 is the root, so the array holds 3.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.sdv_pic, 1);
        viewsWithIds.put(R.id.iv_video, 2);
    }

    /**
     * The starting value -1 is replaced by 0x1 in the constructor through markAllDirty().
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ItemSocietyPicBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    // The views are looked up once and handed on to the base class
    private ItemSocietyPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon (slot 2) is passed before the picture (slot 1) because the base constructor
        // takes the icon first.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (SimpleDraweeView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's lookup tag is cleared now that the view is held in a field. The binding
        // itself is then stored on the root under the dataBinding key.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markAllDirty();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending bit; no view is written.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                // This is true from construction or invalidateAll() until the next
                // executeBindings().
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
        // It returns true for any id, so callers are told every variable was taken even though
        // none is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change requests a rebind.
        return false;
    }
}
