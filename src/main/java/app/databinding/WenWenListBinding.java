/*
 * Binds a RecyclerView to the replies list of a WenWenListViewModel, with a WenWenFragment as
 * handler. Setting either input, a change of the observed list, or markDirty sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then re-registers the replies LiveData in
 * local slot 0 and passes it, the handler and R.layout.item_wenwen to ToastUtils.bindRecyclerView.
 * List changes return through onFieldChange as bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;
import com.welviren.dating.model.WenWenBean;
import com.welviren.dating.mvvm.ListLiveData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.home.WenWenFragment;
import app.viewmodel.WenWenListViewModel;
import app.common.util.ToastUtils;

import java.util.List;

public class WenWenListBinding extends WenWenListBindingBase {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 2 and 3 come from these ids; slot 0 is the ConstraintLayout root, and slot 1, the
        // RecyclerView, is found by its binding tag, which the constructor clears.
        VIEW_IDS.put(R.id.line, 2);
        VIEW_IDS.put(R.id.srl, 3);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    public WenWenListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private WenWenListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 for the single LiveData slot used in executeBindings; the three
        // views go to the base in its parameter order.
        super(bindingComponent, root, 1, (View) bindings[2],
                (RecyclerView) bindings[1], (SmartRefreshLayout) bindings[3]);
        mDirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        recyclerView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WenWenListViewModel viewModel = this.viewModel;
        WenWenFragment handler = this.handler;
        List<WenWenBean> listRepliesList = null;
        ListLiveData<WenWenBean> listLiveDataReplies = null;
        // 0x1: list data, 0x2: view model, 0x4: handler, 0x8: everything
        long nodeViewModelReplies = dirtyFlags & 0x0fL;
        if (nodeViewModelReplies != 0) {
            if (viewModel != null) {
                listLiveDataReplies = viewModel.replies;
            }
            // Registering null when there is no model drops the observer on any earlier list, so
            // that list no longer marks this binding dirty.
            updateLiveDataRegistration(0, listLiveDataReplies);
            // 0x0b leaves out the handler bit, so a handler-only change (flags 0x4) skips reading
            // the list value, while a model change (0x2) reads it.
            if ((dirtyFlags & 0x0bL) != 0) {
                if (listLiveDataReplies != null) {
                    listRepliesList = (List<WenWenBean>) listLiveDataReplies.getValue();
                }
            }
        }
        if (nodeViewModelReplies != 0) {
            // Unlike the topic list, this call passes a non-null text as the sixth argument; the
            // LiveData itself is passed, so a null model gives null here.
            ToastUtils.bindRecyclerView(this.recyclerView, listLiveDataReplies, R.layout.item_wenwen, handler, true, "暂无问问", 0, 0);
        }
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

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 routes to the model setter and 6 to the handler setter; any other id reports false.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((WenWenListViewModel) variable);
        } else if (6 == variableId) {
            setHandler((WenWenFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(WenWenListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setHandler(WenWenFragment handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onListDataChanged((ListLiveData<WenWenBean>) object, fieldId);
        }
        return false;
    }

    public final boolean onListDataChanged(ListLiveData<WenWenBean> ListLiveData, int fieldId) {
        // A whole-value LiveData change arrives as fieldId 0; returning true makes the library
        // request the rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
