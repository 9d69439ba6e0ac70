/*
 * Binds the two-tab home layout: it finds the title bar, back button, two tab labels and view
 * pager by id and hands them to AbstractHomeTabsBinding. There are no variables or observables, so
 * invalidateAll, executeBindings and onFieldChange only manage one dirty bit that no view depends
 * on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.welviren.dating.common.view.NoScrollViewPager;

public class HomeTabsBinding extends AbstractHomeTabsBinding  {

    public static final SparseIntArray sViewsWithIds;

    public HomeTabsBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 6 slots: index 0 is the tagged root ConstraintLayout, and indices 1 to 5
        // are the ids listed in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * Field initializers run after super returns, so this -1L is in place before invalidateAll
     * resets it to 0x1 at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_people, 3);
        sViewsWithIds.put(R.id.tv_society, 4);
        sViewsWithIds.put(R.id.vp, 5);
    }

    public final ConstraintLayout rootLayout;

    private HomeTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow sViewsWithIds: 2 is the back button, 1 the title bar, 3 and 4 the tab
        // labels and 5 the pager, so the casts must match those view types.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RelativeLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (NoScrollViewPager) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
