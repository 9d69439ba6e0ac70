/*
 * Looks up the column-edit layout's views by id and passes them to EditProfileBinding, matching
 * its shorter ten-view constructor. The public constructor fills a ten-slot array from VIEW_IDS,
 * with slot 0 being the ConstraintLayout root that becomes container. The flag field only tracks
 * whether a rebind is pending: invalidateAll sets bit 0x1, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class EditDetailBinding extends EditProfileBinding  {

    /**
     * Slots 1 to 9; for example et_name is slot 6 and becomes nameInput, et_detail slot 8 becomes
     * detailInput, and tv_bottom_left slot 9 is what the base stores as saveText.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.view_top, 1);
        VIEW_IDS.put(R.id.rl_pic, 2);
        VIEW_IDS.put(R.id.sdv_pic, 3);
        VIEW_IDS.put(R.id.iv_column_icon, 4);
        VIEW_IDS.put(R.id.tv_info, 5);
        VIEW_IDS.put(R.id.et_name, 6);
        VIEW_IDS.put(R.id.tv_detail, 7);
        VIEW_IDS.put(R.id.et_detail, 8);
        VIEW_IDS.put(R.id.tv_bottom_left, 9);
    }

    public EditDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }
    private EditDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor rather than slot order, so changing either
        // side means re-matching each cast to its slot.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatEditText) bindings[8]
            , (AppCompatEditText) bindings[6]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[2]
            , (SimpleDraweeView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (View) bindings[1]
        );
        // container is slot 0, the root; its layout tag is cleared once mapping is done.
        this.container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
     * Sets the only flag bit and schedules the rebind that executeBindings then empties.
     */
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Reads and zeroes the flags under the lock; with no expressions, nothing else is bound.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

        // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
