/*
 * Binds a layout whose root is a RecyclerView to a NearbyFriendModel by watching the model's data
 * list and handing it to ToastUtils.bindList with the item_home row layout. Setting the view model
 * or calling invalidateAll sets a dirty bit and requests a rebind. A change in the observed list
 * sets bit 1 through onFieldChange. executeBindings then takes and clears the bits under the lock,
 * re-registers the observer on the current list and rebinds the RecyclerView. The presenter
 * setters accept a CardFragment but keep nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;
import com.welviren.dating.model.MapNPBean;
import com.welviren.dating.mvvm.ListLiveData;

import java.util.List;

import app.common.util.ToastUtils;
import app.home.CardFragment;
import app.viewmodel.NearbyFriendModel;

public class HomeItemBinding extends ListBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Null means no view is mapped by id; only the root in slot 0 is bound.
        sViewsWithIds = null;
    }
    // variables
    // pending binding updates, one bit per observed value
    public long mDirtyFlags = -1L;
    public final RecyclerView mboundView0;

    public HomeItemBinding(DataBindingComponent bindingComponent, View root) {
        // An array of length 1 holds just the root RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private HomeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the view model's data LiveData.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[0]
                );
        this.mboundView0 = (RecyclerView) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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
            // 8 is the full-rebind bit. Together with bit 1 (list changed) and bit 2 (view model
            // set) it forms the 0xb mask that executeBindings tests.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 selects the view model and id 6 the presenter. Any other id returns false so the
        // caller knows this layout has no such variable.
        if (1 == variableId) {
            setListViewModel((NearbyFriendModel) variable);
        }
        else if (6 == variableId) {
            setListPresenter((CardFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListViewModel(NearbyFriendModel ListViewModel) {
        // Stores the model in the inherited field that executeBindings reads, then marks bit 2 and
        // notifies property 1 before scheduling a rebind.
        mViewModel = ListViewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setListPresenter(CardFragment ListPresenter) {
    }

    @Override
    public void setViewModel(NearbyFriendModel viewModel) {
        setListViewModel(viewModel);
    }

    @Override
    public void setPresenter(CardFragment presenter) {
        setListPresenter(presenter);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field, registered in executeBindings for viewModel.data.
            case 0 :
                return onChangeViewModelData((ListLiveData<MapNPBean.MapNPBeanItemItem>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelData(ListLiveData<MapNPBean.MapNPBeanItemItem> OldviewModelData, int fieldId) {
        // Only fieldId 0, the LiveData value itself, sets bit 1. Returning true lets the library
        // schedule a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List viewModelDataGetValue = null;
        NearbyFriendModel viewModel = mViewModel;
        ListLiveData<MapNPBean.MapNPBeanItemItem> viewModelData = null;

        // Any of bits 1, 2 or 8 means the list or the model may differ. For example, flags 2 after
        // setViewModel give 2 & 0xb = 2, so the data is re-read.
        if ((dirtyFlags & 0xbL) != 0) {


                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.data;
                }
                // Runs even when viewModelData is null, so an observer on a previous list is
                // dropped when the model or its data is gone, and slot 0 then tracks the current
                // list.
                updateLiveDataRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    viewModelDataGetValue = (List) viewModelData.getValue();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Passes the LiveData itself rather than the value read above, along with the
            // item_home row layout and a fixed string argument. The null, false and zero arguments
            // are passed through unchanged.
            ToastUtils.bindList(this.mboundView0, viewModelData, R.layout.item_home, null, false, "\u6682\u65e0\u6570\u636e", 0, 0);
        }
    }
}
