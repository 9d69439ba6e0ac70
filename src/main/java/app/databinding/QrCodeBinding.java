/*
 * Finds the QR card's twelve non-root views and its root once and hands all thirteen to
 * BaseQrCodeBinding. The constructor registers the binding on the root view and calls
 * markAllDirty(), which sets the flag and requests a rebind. The framework later calls
 * executeBindings(), and in between hasPendingBindings() reports the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for the QR code card. There are no expressions, so executeBindings() only clears the flags.
 */
public class QrCodeBinding extends BaseQrCodeBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * The value -1 counts as pending until the first executeBindings().
     */
    public long mDirtyFlags = -1;
    static {
        // Ids fill slots 1 to 12. Slot 0 is the root, so mapBindings is asked for 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_qr, 1);
        sViewsWithIds.put(R.id.cl_middle_layout, 2);
        sViewsWithIds.put(R.id.iv_user_header, 3);
        sViewsWithIds.put(R.id.iv_grade, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_num, 6);
        sViewsWithIds.put(R.id.iv_code, 7);
        sViewsWithIds.put(R.id.tv_txt, 8);
        sViewsWithIds.put(R.id.ll_botton, 9);
        sViewsWithIds.put(R.id.ll_one, 10);
        sViewsWithIds.put(R.id.ll_two, 11);
        sViewsWithIds.put(R.id.ll_three, 12);
    }

    public QrCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    // bindings holds the layout's views by index; index 0 is the root layout
    private QrCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in base parameter order. For example, R.id.ll_three sits in slot 12 and
        // is passed as threeLayout, and R.id.iv_code sits in slot 7 and is passed as codeImage.
        super(bindingComponent, root, 0,(ConstraintLayout)bindings[0],
            (View)bindings[2],(ConstraintLayout)bindings[1],(SimpleDraweeView)bindings[7], (ImageView)bindings[4],(SimpleDraweeView)bindings[3],
            (ConstraintLayout)bindings[9],(LinearLayout)bindings[10],(LinearLayout)bindings[12],
            (LinearLayout)bindings[11],(TextView)bindings[5],(TextView)bindings[6],(TextView)bindings[8]);
        // qrLayout holds the root from slot 0, so this clears the root's tag once mapping is done.
        this.qrLayout.setTag(null);

        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markAllDirty();
    }
    /**
     * Clearing the flags is all that happens. hasPendingBindings() then returns false until markAllDirty() runs
     * again.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            long dirtyFlags = 0;
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Read by the framework. It stays true from construction or markAllDirty() until
     * executeBindings() resets the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void markAllDirty() {
        synchronized (this) {
            // Any nonzero value counts as pending.
            mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
