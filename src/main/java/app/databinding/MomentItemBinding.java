/*
 * Concrete binding for a moment item layout with no bound variables. mapBindings collects twelve
 * views, with the root in slot 0 and slots 1 to 11 from VIEW_IDS, and the private constructor
 * casts them into the arguments MomentItemBaseBinding expects. The dirty-flag methods drive the
 * library's rebind cycle, but executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MomentItemBinding extends MomentItemBaseBinding {

    /**
     * Maps each layout id to its array slot; the twelve-slot array in the constructor covers slot
     * 0 plus these eleven.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.tv_time, 1);
        VIEW_IDS.put(R.id.tv_month, 2);
        VIEW_IDS.put(R.id.ll_pic, 3);
        VIEW_IDS.put(R.id.ll_pic_top, 4);
        VIEW_IDS.put(R.id.iv_one, 5);
        VIEW_IDS.put(R.id.iv_two, 6);
        VIEW_IDS.put(R.id.ll_pic_bottom, 7);
        VIEW_IDS.put(R.id.iv_three, 8);
        VIEW_IDS.put(R.id.iv_four, 9);
        VIEW_IDS.put(io.rong.imkit.R.id.tv_content, 10);
        VIEW_IDS.put(R.id.tv_pic_num, 11);
    }

    public final LinearLayout rootLayout;
    public long mDirtyFlags;

    public MomentItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
    }

    private MomentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the base constructor's parameter order: 9, 5, 8 and 6 are the four images
        // (iv_four, iv_one, iv_three, iv_two), followed by the three layouts and then the four
        // texts.
        super(bindingComponent, root, 0,
                (SimpleDraweeView) bindings[9],
                (SimpleDraweeView) bindings[5],
                (SimpleDraweeView) bindings[8],
                (SimpleDraweeView) bindings[6],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[4],
                (TextView) bindings[10],
                (TextView) bindings[2],
                (TextView) bindings[11],
                (TextView) bindings[1]);
        mDirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags under the lock so a concurrent markDirty is not lost, though
        // no view depends on them here.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The library checks this before running executeBindings; nonzero flags mean a rebind is
        // pending.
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
