/*
 * Binds a layout of twelve views to the superclass's fields: a banner, a back icon, several texts,
 * a divider and a RecyclerView. It has no variables and observes no data. The public constructor
 * collects the views into a 13-slot array with mapBindings. sViewsWithIds fills slots 1 to 12, and
 * slot 0 holds the root ConstraintLayout. The private constructor casts each slot and passes the
 * views up. The dirty flags only record that a rebind is pending: invalidateAll sets them and
 * executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;
import com.youth.banner.Banner;

public class ActivePersonsBinding extends ActivityShopSocietyDetailBinding {
    /**
     * Maps each view id to its slot in the bindings array. The public constructor reads it through
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Notify changes
    public long mDirtyFlags = 0xffffffffffffffffL;

    // views
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_add, 4);
        sViewsWithIds.put(R.id.tv_one, 5);
        sViewsWithIds.put(R.id.tv_two, 6);
        sViewsWithIds.put(R.id.tv_three, 7);
        sViewsWithIds.put(R.id.tv_four, 8);
        sViewsWithIds.put(R.id.view_line, 9);
        sViewsWithIds.put(R.id.tv_active_persons, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.tv_add_active, 12);
    }

    public ActivePersonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivePersonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order; for
        // example, slot 11, the RecyclerView, comes third. A change to the slot map must be
        // mirrored here. The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
                , (Banner) bindings[1]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[11]
                , (TextView) bindings[10]
                , (ImageView) bindings[4]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (View) bindings[9]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding under the library's dataBinding tag on the root view, so the binding
        // can be looked up again from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags under the lock. The layout has no binding expressions, so
        // nothing else is applied.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
