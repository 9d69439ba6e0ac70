/*
 * Ties a list screen to a view model and an activity. The view model's spanCount LiveData sets the
 * root layout's height, and its replies ListLiveData is handed with the activity to
 * ToastUtils.bindList to fill the RecyclerView. A click on the empty-state text calls the
 * activity's openCreateTimeline. Setters and LiveData callbacks only OR bits into mDirtyFlags
 * under the lock and request a rebind. executeBindings takes and clears the bits, re-registers
 * observation of both LiveData slots and updates just the parts whose masks are hit. The
 * constructor ends with invalidateAll, so the first pass binds everything and attaches the click
 * listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;
import com.welviren.dating.model.WenWenBean;
import com.welviren.dating.mvvm.ListLiveData;
import com.welviren.dating.view.main.WenWenActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import app.generated.callback.ClickHandler;
import app.common.util.ToastUtils;
import app.viewmodel.WenWenListViewModel;

/**
 * Binds spanCount and replies from viewModel. Flags: 0x1 spanCount, 0x2 replies, 0x4 activity, 0x8
 * viewModel, 0x10 invalidate-all.
 */
public class WenWenBindingImpl extends WenWenBinding  implements ClickHandler.ClickCallback {

    /**
     * Maps a view id to its slot in the array mapBindings returns.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Only the refresh layout is listed. Slots 1 and 2 are the RecyclerView and the empty
        // text.
        sparseIntArray.put(R.id.srv, 3);
    }
    /**
     * A single ClickHandler whose callbacks land in onClick.
     */
    public final View.OnClickListener clickListener;

    /**
     * The root layout, slot 0, whose height follows spanCount.
     */
    public final ConstraintLayout mboundView0;

    public WenWenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 4 covers slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private WenWenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 is spanCount, slot 1 is replies.
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[1]
                , (SmartRefreshLayout) bindings[3]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        // Tags the root with this binding so it can be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Assigned before invalidateAll, since the full rebind (0x10) hands it to emptyText.
        clickListener = new ClickHandler(this,1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids other than 6 and 1. A value of the wrong type throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        // Ids 6 and 1 must match the notifyPropertyChanged calls in setActivity and setViewModel.
        if (6 == variableId) {
            setActivity((WenWenActivity) variable);
        }
        else if (1 == variableId) {
            setViewModel((WenWenListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x10 from construction, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags with 0x10 rather than ORing. Any pending bits are dropped, but 0x10 is
     * in every mask, so the next pass still rebinds everything.
     */
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setActivity(WenWenActivity activity) {
        this.activity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setViewModel(WenWenListViewModel viewModel) {
        // 0x8 is in 0x19, 0x1e and 0x1a, so a new view model re-registers both LiveData slots,
        // re-reads both values and rebinds height and list.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls in executeBindings. Slot 0
        // (spanCount) sets 0x1; slot 1 (replies) sets 0x2.
        switch (localFieldId) {
            case 0 :
                return onCountChanged((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onViewModelRepliesList((ListLiveData<WenWenBean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change. It sets 0x1, which lies in 0x19, so just the height is
     * redone.
     */
    public final boolean onCountChanged(MutableLiveData<Integer> ViewModelCount, int fieldId) {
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
    /**
     * fieldId 0 sets 0x2, which lies in 0x1e and 0x1a, so the list is rebound and its value
     * re-read while the height is left alone.
     */
    public final boolean onViewModelRepliesList(ListLiveData<WenWenBean> ViewModelRepliesList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        List<WenWenBean> viewModelRepliesListJavaUtilListList = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WenWenActivity activity = this.activity;
        WenWenListViewModel viewModel = this.viewModel;
        // These defaults apply when no view model is bound: height 0 and a null replies LiveData.
        int javaLangIntegerCount1 = 0;
        ListLiveData<WenWenBean> viewModelRepliesList = null;
        LiveData<Integer> viewModelCount = null;
        Integer viewModelCountGetValue = null;

        // 0x1f is the union of all five flags.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = invalidate-all | viewModel | spanCount, so an activity-only change skips this
            // block.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.spanCount
                        viewModelCount = viewModel.spanCount;
                    }
                    // Moves slot 0's observer to the current spanCount LiveData, or drops it when
                    // that is null, so a replaced view model's changes no longer reach
                    // onFieldChange.
                    updateLiveDataRegistration(0, viewModelCount);


                    // A missing view model or a null value ends up as 0 after safeUnbox.
                    if (viewModelCount != null) {
                        // read viewModel.spanCount.getValue()
                        viewModelCountGetValue = viewModelCount.getValue();
                    }

                // read safeUnbox(viewModel.spanCount.getValue())
                javaLangIntegerCount1 = ViewDataBinding.safeUnbox(viewModelCountGetValue);
            }
            // 0x1e = invalidate-all | viewModel | activity | replies. Activity is in the mask
            // because bindList takes it.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.replies
                        viewModelRepliesList = viewModel.replies;
                    }
                    // Does the same for slot 1 and replies. This also runs on an activity-only
                    // change, leaving the same LiveData registered.
                    updateLiveDataRegistration(1, viewModelRepliesList);


                    // 0x1a drops the activity bit, so the list value is re-read only when replies
                    // or the view model changes.
                    if ((dirtyFlags & 0x1aL) != 0) {

                                if (viewModelRepliesList != null) {
                                    // read viewModel.replies list
                                    viewModelRepliesListJavaUtilListList = viewModelRepliesList.getValue();
                                }
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            app.binding.BindingAdapters.setHeight(this.mboundView0, javaLangIntegerCount1);
        }
        // Example: setActivity alone leaves flags 0x4. Since 0x4 & 0x19 is 0 the height stays,
        // while 0x4 & 0x1e is 0x4, so bindList runs again with the new activity.
        if ((dirtyFlags & 0x1eL) != 0) {
            // Passes the LiveData itself, which is null until a view model with replies is bound.
            ToastUtils.bindList(this.recyclerView, viewModelRepliesList, R.layout.item_wenwen,
                activity, false, "暂无回答", 0, 0);
        }
        // Attached only on a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {
            this.emptyText.setOnClickListener(this.clickListener);
        }
    }
    /**
     * The only click listener here, so sourceId is not checked. A click before setActivity does
     * nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Read at click time, so the activity current at the click is used, not the one from the
        // last pass.
        WenWenActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            activity.openCreateTimeline();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.spanCount
        flag 1 (0x2L): viewModel.replies
        flag 2 (0x4L): activity
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
