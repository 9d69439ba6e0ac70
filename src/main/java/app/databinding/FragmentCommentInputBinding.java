/*
 * Binds a comment-input layout with no variables or observed LiveData and hands its views to
 * AbstractCommentInputBinding. executeBindings does nothing but clear the dirty flags. Slot 0 is
 * the root ConstraintLayout, found by its binding tag, and slots 1 to 8 are found by the ids in
 * sViewsWithIds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;

public class FragmentCommentInputBinding extends AbstractCommentInputBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_comment, 1);
        sViewsWithIds.put(R.id.ll_bottom_edit, 2);
        sViewsWithIds.put(R.id.tv_report, 3);
        sViewsWithIds.put(R.id.view_edit_line, 4);
        sViewsWithIds.put(R.id.ll_edit, 5);
        sViewsWithIds.put(R.id.et_comment, 6);
        sViewsWithIds.put(R.id.iv_face, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCommentInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentCommentInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: R.id.et_comment maps to slot 6, and bindings[6] becomes the etInput argument that
        // the superclass stores as commentInput, commentEdit and etInput. The RelativeLayout,
        // LinearLayout and View in slots 2, 5 and 4 are passed in the superclass's parameter
        // order, not by slot number.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markAllDirty();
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
    public void markAllDirty() {
        synchronized(this) {
            // Sets the single pending bit. hasPendingBindings stays true until executeBindings
            // zeroes it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every variable id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound here, so the flags are reset and no view changes.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
