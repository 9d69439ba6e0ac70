/*
 * Concrete binding for the friend list screen. It ties the RecyclerView, EmptyView, the two header
 * texts and two divider views to LiveData on FriendListViewModel, and sends two header clicks to
 * the FriendFragment presenter. The setters and the five LiveData change callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes the bits, re-reads only the
 * values whose masks match, re-registers the LiveData observers at local ids 0–4, and pushes the
 * results into the views. ClickHandler instances with ids 1 and 2 call back into onClick.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;

import app.common.util.ToastUtils;
import app.generated.callback.ClickHandler;
import app.home.FriendFragment;
import app.viewmodel.FriendListViewModel;

import com.welviren.dating.R;
import com.welviren.dating.common.view.EmptyView;
import com.welviren.dating.component.IndexBar;
import com.welviren.dating.model.FriendBean;
import com.welviren.dating.mvvm.ListLiveData;

import java.util.List;

public class FriendListBinding extends ContactsBindingBase implements ClickHandler.ClickCallback {

    /**
     * Views that have ids but no expressions. They fill slots 7–9 of the 10-slot array built by
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.index_bar, 8);
        sViewsWithIds.put(R.id.tvSideBarHint, 9);
    }
    public final ConstraintLayout mboundView0;
    public final EmptyView emptyView;
    /**
     * Callback id 2, attached to tvSearchCancel during a full rebind.
     */
    public final View.OnClickListener mCallback3;
    /**
     * Callback id 1, attached to tvHint during a full rebind.
     */
    public final View.OnClickListener mCallback2;

    public FriendListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FriendListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 matches the five LiveData registration slots (0–4) handled in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (Guideline) bindings[7]
            , (IndexBar) bindings[8]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (View) bindings[3]
            , (View) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyView = (EmptyView) bindings[2];
        this.emptyView.setTag(null);
        this.recyclerView.setTag(null);
        this.tvHint.setTag(null);
        this.tvSearchCancel.setTag(null);
        this.view1.setTag(null);
        this.view2.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback3 = new ClickHandler(this, 2);
        // Both listeners exist before invalidateAll schedules the first rebind, which is the pass
        // that attaches them.
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x80 is set, but 0x80 is part of every mask in executeBindings, so all
                // views are rewritten and the click listeners are attached.
                mDirtyFlags = 0x80L;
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
        // Id 1 sets the view model and id 6 sets the presenter. Any other id returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((FriendListViewModel) variable);
        }
        else if (6 == variableId) {
            setPresenter((FriendFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FriendListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 appears in every view-model-derived mask (0xa1, 0xa2, 0xe4, 0xa4, 0xa8,
            // 0xa0, 0xb0), so a new view model re-reads all of its LiveData and re-registers
            // observers on them.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPresenter(FriendFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x40 appears only in mask 0xe4, so a new presenter only re-runs the list binding
            // with its itemLayoutId.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. The slots are 0 for
        // searchText, 1 for showCancel, 2 for items, 3 for leftText and 4 for rightText. A true
        // return makes the binding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeDividerVisible((MediatorLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeMembers((ListLiveData<FriendBean.FriendBeanItem>) object, fieldId);
            case 3 :
                return onChangeHintText((MediatorLiveData<String>) object, fieldId);
            case 4 :
                return onChangeCancelText((MediatorLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method reacts only to fieldId 0, which is the LiveData value itself changing.
     * Each sets one bit: 0x1, 0x2, 0x4, 0x8 or 0x10 in slot order.
     */
    public final boolean onChangeSearchText(MutableLiveData<String> ViewModelSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDividerVisible(MediatorLiveData<Boolean> ViewModelShowCancel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMembers(ListLiveData<FriendBean.FriendBeanItem> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Despite its name, this handles slot 3, the leftText LiveData, whose value ends up in
     * tvSearchCancel.
     */
    public final boolean onChangeHintText(MediatorLiveData<String> ViewModelLeftText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 4, the rightText LiveData, whose value ends up in tvHint.
     */
    public final boolean onChangeCancelText(MediatorLiveData<String> ViewModelRightText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. Changes that arrive during view updates set
        // new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBackgroundColor = 0;
        FriendListViewModel viewModel = mViewModel;
        int viewModelShowCancelViewVISIBLEViewGONE = 0;
        LiveData<String> viewModelSearchText = null;
        LiveData<Boolean> viewModelShowCancel = null;
        String viewModelSearchTextGetValue = null;
        boolean viewModelItemsGetValueIsEmpty = false;
        String viewModelRightTextGetValue = null;
        FriendFragment presenter = mPresenter;
        int viewModelItemsGetValueViewVISIBLEViewGONE = 0;
        ListLiveData<FriendBean.FriendBeanItem> viewModelItems = null;
        List<FriendBean.FriendBeanItem> viewModelItemsGetValue = null;
        String viewModelLeftTextGetValue = null;
        Boolean viewModelShowCancelValue = null;
        boolean viewModelShowCancelGetValue = false;
        LiveData<String> viewModelRightText = null;
        LiveData<String> viewModelLeftText = null;
        int presenterItemLayoutId = 0;

        // 0xff covers the eight low bits: the five LiveData values, the view model, the presenter
        // and invalidateAll. Bits 0x100–0x800 are set only inside this method.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelSearchText = viewModel.searchText;
                }
                // Runs even when viewModel is null, re-pointing slot 0 at the current LiveData or
                // at none.
                updateLiveDataRegistration(0, viewModelSearchText);

                if (viewModelSearchText != null) {
                    // read viewModel.searchText.getValue()
                    viewModelSearchTextGetValue = viewModelSearchText.getValue();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showCancel
                    viewModelShowCancel = viewModel.showCancel;
                }
                updateLiveDataRegistration(1, viewModelShowCancel);

                if (viewModelShowCancel != null) {
                    // read viewModel.showCancel.getValue()
                    viewModelShowCancelValue = viewModelShowCancel.getValue();
                }
                // A null Boolean unboxes to false, so a missing showCancel value hides tvHint and
                // view2.
                viewModelShowCancelGetValue = safeUnbox(viewModelShowCancelValue);
                if(viewModelShowCancelGetValue) {
                        // Bits 0x400 and 0x800 go only into the local copy and are not read again.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                // read viewModel.showCancel.getValue() ? View.VISIBLE : View.GONE
                viewModelShowCancelViewVISIBLEViewGONE = ((viewModelShowCancelGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0xe4 includes the presenter bit because bindList needs both the items LiveData
            // and the presenter's layout id.
            if ((dirtyFlags & 0xe4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }
                updateLiveDataRegistration(2, viewModelItems);

                // Emptiness is re-checked only for items, viewModel or invalidateAll changes, not
                // for a presenter change. Example: an empty list gives isEmpty true, and emptyView
                // becomes VISIBLE.
                if ((dirtyFlags & 0xa4L) != 0) {
                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }

                    // A null list leaves isEmpty false, so emptyView is GONE rather than shown.
                    if (viewModelItemsGetValue != null) {
                        // read viewModel.items.getValue().isEmpty()
                        viewModelItemsGetValueIsEmpty = viewModelItemsGetValue.isEmpty();
                    }
                    if(viewModelItemsGetValueIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }

                    // read viewModel.items.getValue().isEmpty() ? View.VISIBLE : View.GONE
                    viewModelItemsGetValueViewVISIBLEViewGONE = ((viewModelItemsGetValueIsEmpty) ? (View.VISIBLE) : (View.GONE));
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.leftText
                    viewModelLeftText = viewModel.leftText;
                }
                updateLiveDataRegistration(3, viewModelLeftText);

                if (viewModelLeftText != null) {
                    // read viewModel.leftText.getValue()
                    viewModelLeftTextGetValue = viewModelLeftText.getValue();
                }
            }
            // The background colour is read only on a new view model or a full invalidate. It is
            // not observed, so later colour changes need one of those to show.
            if ((dirtyFlags & 0xa0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getBackgroundColor()
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rightText
                    viewModelRightText = viewModel.rightText;
                }
                updateLiveDataRegistration(4, viewModelRightText);

                if (viewModelRightText != null) {
                    // read viewModel.rightText.getValue()
                    viewModelRightTextGetValue = viewModelRightText.getValue();
                }
            }
        }
        // A null presenter leaves the layout id at 0.
        if ((dirtyFlags & 0xe4L) != 0) {
            if (presenter != null) {
                // read presenter.itemLayoutId
                presenterItemLayoutId = presenter.itemLayoutId;
            }
        }

        if ((dirtyFlags & 0xa4L) != 0) {
            this.emptyView.setVisibility(viewModelItemsGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            EmptyView view = this.emptyView;
            if (view != null) {
                TextUtils.isEmpty(viewModelSearchTextGetValue);
                // Each searchText change resets the icon and uses the search text as the
                // empty-state message.
                view.setIcon(R.mipmap.icon_empty);
                view.setEmptyText(viewModelSearchTextGetValue);
            }
        }
        if ((dirtyFlags & 0xe4L) != 0) {
           // bindList receives the items LiveData itself, not its current value, together with the
           // presenter's layout id.
           ToastUtils.bindList(this.recyclerView, viewModelItems, presenterItemLayoutId, null, true, null, 0, 0);
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers.
        if ((dirtyFlags & 0x80L) != 0) {
            this.tvHint.setOnClickListener(mCallback2);
            this.tvSearchCancel.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            // rightText feeds tvHint, while leftText feeds tvSearchCancel further down.
            TextViewBindingAdapter.setText(this.tvHint, viewModelRightTextGetValue);
        }
        // showCancel controls both tvHint and view2 together.
        if ((dirtyFlags & 0xa2L) != 0) {
            this.tvHint.setVisibility(viewModelShowCancelViewVISIBLEViewGONE);
            this.view2.setVisibility(viewModelShowCancelViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            TextViewBindingAdapter.setText(this.tvSearchCancel, viewModelLeftTextGetValue);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            View view = this.view1;
            // A new ColorDrawable is built on every colour pass, so view1 never shares a drawable
            // with an earlier pass.
            ColorDrawable drawable = new ColorDrawable(viewModelBackgroundColor);
            int sdkInt = Build.VERSION.SDK_INT;
            view.setBackground(drawable);
        }
    }
    // callback impls
    @Override
    public final void onClick(int ids, View view) {
        switch(ids) {
            case 2: {
                FriendFragment presenter = mPresenter;
                if (presenter != null) {
                    presenter.hideSoftInput();
                    presenter.binding.recyclerView.clearFocus();
                    // Reads editMode's value directly, so editMode must hold a non-null Boolean
                    // when this is clicked. In edit mode the click ends editing; otherwise it
                    // routes to "/com/main" with findFriend=true.
                    if (((FriendListViewModel) presenter.viewModel).editMode.getValue().booleanValue()) {
                        presenter.setEditing(false);
                        presenter.viewModel.finishEdit();
                    }
                    else {
                        ARouter.getInstance().build("/com/main").withBoolean("findFriend",true).navigation(presenter.getActivity());
                    }
                }
                break;
            }
            case 1: {
                FriendFragment presenter = mPresenter;
                if (presenter != null) {
                    presenter.hideSoftInput();
                    presenter.binding.recyclerView.clearFocus();
                    // Toggles edit mode. When switching it on, it is enabled first, and if the
                    // items report empty the click instead routes to "/com/main" with no extras.
                    if (((FriendListViewModel) presenter.viewModel).editMode.getValue().booleanValue()) {
                        presenter.viewModel.setEditMode(false, false);
                    }
                    else {
                        presenter.viewModel.setEditMode(true, false);
                        if (((FriendListViewModel) presenter.viewModel).items.isEmpty()) {
                            ARouter.getInstance().build("/com/main").navigation(presenter.getActivity());
                        }
                        else {
                            presenter.viewModel.setEditMode(true, false);
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchText
        flag 1 (0x2L): viewModel.showCancel
        flag 2 (0x4L): viewModel.items
        flag 3 (0x8L): viewModel.leftText
        flag 4 (0x10L): viewModel.rightText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): presenter
        flag 7 (0x80L): invalidateAll
        flag 8 (0x100L): viewModel.items.getValue() not empty
        flag 9 (0x200L): viewModel.items.getValue() empty
        flag 10 (0x400L): viewModel.showCancel.getValue() false
        flag 11 (0x800L): viewModel.showCancel.getValue() true
    flag mapping end*/
}
