/*
 * Binds a photo item layout and hands every view to CommentBaseBinding. The views are two
 * pictures, permission and selected icons, a name field and a count text, mapped by id to slots 1
 * to 6, plus the root ConstraintLayout in slot 0. Nothing is observed or bound from variables. The
 * dirty flags only record whether a rebind is pending: invalidateAll sets them and executeBindings
 * clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoItemBinding extends CommentBaseBinding  {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Notify changes
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds.put(R.id.sdv_pic, 1);
        sViewsWithIds.put(R.id.sdv_pic2, 2);
        sViewsWithIds.put(R.id.iv_permission, 3);
        sViewsWithIds.put(R.id.iv_selected, 4);
        sViewsWithIds.put(R.id.et_photo_name, 5);
        sViewsWithIds.put(R.id.tv_photo_num, 6);
    }

    public PhotoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PhotoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other bindings here, the root goes to the superclass rather than into an
        // mboundView0 field. sdv_pic2 in slot 2 is cast to ImageView.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (EditText) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (SimpleDraweeView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[6]
        );
        // rootLayout is inherited from the superclass. Its tag is cleared here, as the other
        // bindings clear the tag on their root field.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id and value, stores nothing and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
