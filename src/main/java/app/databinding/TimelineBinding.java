/*
 * Binds a timeline screen's RecyclerView to the list LiveData held by a TimelineViewModel,
 * together with a TimelineFragment item. setViewModel and setItem store their values and set dirty
 * bits 0x2 and 0x4. executeBindings reads viewModel.logs, registers it as observed field 0 and
 * passes it, the item layout and the fragment to ToastUtils.bindList. Changes reported by that
 * ListLiveData reach onChangeListData through onFieldChange and set bit 0x1, which leads to
 * another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;
import com.welviren.dating.model.MapLogBean;
import com.welviren.dating.mvvm.ListLiveData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.util.ToastUtils;
import app.home.TimelineFragment;
import app.viewmodel.TimelineViewModel;

import java.util.List;

public class TimelineBinding extends FragmentTimelineContentBinding {
    /**
     * Slots 2 and 3 are found by id. The root (0) and the RecyclerView (1) have no entry, and the
     * constructor clears their tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.srl, 3);
    }

    // views
    public final ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 means the list changed, 0x2 the view model, 0x4 the fragment item, and 0x8 a full
     * rebind.
     */
    public long mDirtyFlags = -1L;

    public TimelineBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TimelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (View) bindings[2], (RecyclerView) bindings[1],
                (SmartRefreshLayout) bindings[3]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvTimeline.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean result = true;
        // Id 1 takes the view model and id 6 the fragment. The setters pass the same ids to
        // notifyPropertyChanged.
        if (1 == variableId) {
            setViewModel((TimelineViewModel) value);
        } else if (6 == variableId) {
            setItem((TimelineFragment) value);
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
    public void setViewModel(TimelineViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setItem(TimelineFragment item) {
        this.mItem = item;
        synchronized (this) {
            // OR-ing keeps the bits from earlier calls until the next pass clears them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeListData((ListLiveData<MapLogBean.MapLogBeanItem>) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 marks the list dirty and returns true; any other field id returns false and
     * causes no rebind.
     */
    public final boolean onChangeListData(ListLiveData<MapLogBean.MapLogBeanItem> ListData, int fieldId) {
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
        // Taking and zeroing the flags in one lock keeps a concurrent setter's bit for the next
        // pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimelineViewModel viewModel = this.mViewModel;
        TimelineFragment item = this.mItem;
        java.util.List<com.welviren.dating.model.MapLogBean.MapLogBeanItem> viewModelLogs = null;
        ListLiveData<MapLogBean.MapLogBeanItem> viewModelLogs1 = null;

        // Mask 0xf covers all four bits, so any setter, list change or invalidateAll runs bindList
        // again. For example, setItem alone gives 0x4, and 0x4 & 0xf = 4.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read viewModel.logs
                viewModelLogs1 = viewModel.logs;
            }

            // With no view model, null is registered for slot 0, and bindList receives a null
            // list.
            updateLiveDataRegistration(0, viewModelLogs1);

            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModelLogs1 != null) {
                    // read viewModel.logs.getValue()
                    viewModelLogs = (List<MapLogBean.MapLogBeanItem>) viewModelLogs1.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // bindList receives the LiveData itself, not its current value, together with the
            // fragment item.
            ToastUtils.bindList(this.rvTimeline, viewModelLogs1, R.layout.item_timeline, item, true, null, 0, 0);
        }
    }
}
