/*
 * Binds the height of a tab screen's root layout to a LiveData<Integer> taken from the tab view
 * model. setTabViewModel stores the model and sets bit 0x2. executeBindings reads the model's
 * screenHeight, registers it as observed field 0 and passes its unboxed value to
 * BindingAdapters.setScreenHeight on rootLayout. When that LiveData changes later, onFieldChange
 * routes slot 0 to onChangeViewModelLiveData, which sets bit 0x1 so the next pass reads the new
 * height.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.BindingAdapters;
import app.home.BaseTabFragment;
import app.ui.ScreenViewModel;
import app.viewmodel.SimpleViewModel;

public class TabLayoutBinding extends TabBaseBinding {
    /**
     * Slots 1 to 3 are found by resource id; slot 0, the root, has no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab, 1);
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.fl, 3);
    }

    // views
    public final ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 means the observed height changed, 0x2 means a view model was set, and 0x8 means a
     * full rebind. The constructor's invalidateAll replaces the starting -1 with 8.
     */
    public long mDirtyFlags = -1L;

    public TabLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TabLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot that
        // updateLiveDataRegistration(0, ...) uses.
        super(bindingComponent, root, 1, (FrameLayout) bindings[3], (ImageView) bindings[2],
                (TabLayout) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean result = true;
        // Id 1 sets the view model and id 6 the tab item; any other id returns false.
        if (1 == variableId) {
            setTabViewModel((SimpleViewModel) value);
        } else if (6 == variableId) {
            setTabItem((BaseTabFragment) value);
        } else {
            result = false;
        }
        return result;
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

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setTabViewModel(SimpleViewModel tabViewModel) {
        this.tabViewModel = tabViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // The tab item is not bound in this layout.
    @Override
    public void setTabItem(BaseTabFragment tabItem) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so every other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLiveData((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the height dirty and returns true, which asks for a rebind. Any other
     * field id is ignored.
     */
    public final boolean onChangeViewModelLiveData(MutableLiveData<Integer> ViewModelLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are taken and zeroed under the lock, so a change that arrives during this pass
        // sets new bits for the following pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScreenViewModel tabViewModel = this.tabViewModel;
        LiveData<Integer> tabViewModelScreenHeight = null;
        java.lang.Integer tabViewModelGetVmErrorCodeGetValue = null;
        int tabVmScreenHeightInt0o = 0;

        // Mask 0xb combines bits 0x1, 0x2 and 0x8. For example, a new view model gives flags 0x2,
        // and 0x2 & 0xb = 2, so the height is read again.
        if ((dirtyFlags & 0xbL) != 0) {
            if (tabViewModel != null) {
                // read tabViewModel.screenHeight
                tabViewModelScreenHeight = tabViewModel.screenHeight;
            }

            // Registering slot 0 on each pass keeps the observer on whichever LiveData the current
            // view model holds.
            updateLiveDataRegistration(0, tabViewModelScreenHeight);

            if (tabViewModelScreenHeight != null) {
                // read tabViewModel.screenHeight.getValue()
                tabViewModelGetVmErrorCodeGetValue = tabViewModelScreenHeight.getValue();
            }

            // read safeUnbox(tabViewModel.screenHeight.getValue())
            tabVmScreenHeightInt0o = ViewDataBinding.safeUnbox(tabViewModelGetVmErrorCodeGetValue);
        }
        // safeUnbox turns a null value into 0, so setScreenHeight receives 0 when there is no
        // model, no LiveData or no value.
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.setScreenHeight(this.rootLayout, tabVmScreenHeightInt0o);
        }
    }
}
