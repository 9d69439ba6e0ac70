/*
 * Binds a chat view model's list live data to the message RecyclerView. setViewModel stores the
 * model and marks bit 0x4. executeBindings then reads the model's fastListData, registers it as
 * observed field 0 and passes it to ToastUtils.bindList. When that live data later changes,
 * onFieldChange routes to onListDataChanged, which marks bit 0x1 so the next executeBindings
 * repeats the registration and the list binding. Every flag change happens under the binding's own
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.ToastUtils;
import app.viewmodel.ChatViewModel;

import com.welviren.dating.R;
import com.welviren.dating.model.FastListBean;
import com.welviren.dating.mvvm.ListLiveData;
import com.welviren.dating.view.fragment.ChatFragment;

import java.util.List;

public class ChatListBinding extends AbstractChatFragmentBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only slot 2 is keyed by id here; slots 0 and 1, the container and the list, have no id
    // entry.
    sViewsWithIds.put(R.id.tv_add, 2);
  }

  public ChatListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ChatListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves observed slot 0, the live data that executeBindings registers.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[0]
        , (RecyclerView) bindings[1]
        , (TextView) bindings[2]
        );
    this.llEditContainer.setTag(null);
    this.rvMessages.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // 0x8 marks a full rebind; it falls inside the 0xd mask, so the list is rebound after
      // construction or invalidateAll.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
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

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      setFragment((ChatFragment) variable);
    }
    else if (1 == variableId) {
      setViewModel((ChatViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(ChatFragment Fragment) {
  }
  @Override
  public void setViewModel(ChatViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 records the new view model; notifyPropertyChanged uses id 1, the same id
      // setVariable accepts for the model.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the list live data registered in executeBindings, so the cast matches
        // what was registered.
        return onListDataChanged((ListLiveData<FastListBean.FastListBeanItem>) object, fieldId);
    }
    return false;
  }
  public final boolean onListDataChanged(ListLiveData<FastListBean.FastListBeanItem> ViewModelFastListData, int fieldId) {
    // Field id 0 is taken as a change to the whole value: it marks 0x1 and returns true, which
    // lets the base class schedule a rebind; any other field id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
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
      // Snapshots and clears the flags under the lock, so changes arriving during binding set
      // fresh bits for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    final ChatViewModel viewModel = mViewModel;
    List viewModelFastListDataGetValue = null;
    ListLiveData viewModelFastListData = null;

    // 0xd is 0x1 | 0x4 | 0x8; for example, after setViewModel alone, 0x4 & 0xd = 0x4, so the block
    // runs.
    if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.fastListData
                    viewModelFastListData = viewModel.fastListData;
                }
        // Registration runs even when the model or its list is null, so switching to a null model
        // drops the observer on the old live data.
        updateLiveDataRegistration(0, viewModelFastListData);

                if (viewModelFastListData != null) {
                    viewModelFastListDataGetValue = (List) viewModelFastListData.getValue();
                }
    }
    if ((dirtyFlags & 0xdL) != 0) {
            // Hands over the live data itself, which may be null, together with the item layout, a
            // fixed string, an icon resource and constant arguments.
            ToastUtils.bindList(this.rvMessages, viewModelFastListData, R.layout.item_common_exp, null, false, "\u6682\u65e0\u6570\u636e", R.mipmap.icon_empty, 0);
    }
  }
  // dirty flags: 0x1 list data, 0x4 view model, 0x8 full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;
}
