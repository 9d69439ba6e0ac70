/*
 * Binds a topic RecyclerView to the selectedTopics list of an ArticleModel. Setting the model or
 * handler, a change of the observed list, or markDirty each sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes the bits, re-registers the LiveData in local slot
 * 0 and hands it, with the handler and R.layout.item_topic, to ToastUtils.bindRecyclerView.
 * onFieldChange feeds list changes back in as bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;
import com.welviren.dating.model.TopicResult;
import com.welviren.dating.mvvm.ListLiveData;

import app.home.ArticleFragment;
import app.viewmodel.ArticleModel;
import app.common.util.ToastUtils;

import java.util.List;

public class TopicListBinding extends TopicListBaseBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Only iv_selected is mapped by id, to slot 2; slot 0 is the root, and slot 1, the
        // RecyclerView, is found by its binding tag.
        VIEW_IDS.put(R.id.iv_selected, 2);
    }

    public long mDirtyFlags;

    public TopicListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private TopicListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because executeBindings registers exactly one LiveData, at local
        // field 0.
        super(bindingComponent, root, 1,
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[2],
                (RecyclerView) bindings[1]);
        mDirtyFlags = -1L;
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
        ArticleModel viewModel = this.viewModel;
        List<TopicResult.TopicBean> listTopicsList = null;
        ListLiveData<TopicResult.TopicBean> listLiveDataTopics = null;
        ArticleFragment handler = this.handler;
        // 0x1: list data, 0x2: view model, 0x4: handler, 0x8: everything
        long nodeViewModelTopics = dirtyFlags & 0x0fL;
        if (nodeViewModelTopics != 0) {
            if (viewModel != null) {
                listLiveDataTopics = viewModel.selectedTopics;
            }
            // Re-registering even with a null LiveData releases any observer from a previous
            // model, so an old list stops marking this binding dirty.
            updateLiveDataRegistration(0, listLiveDataTopics);
            // Mask 0x0b covers bits 0x1, 0x2 and 0x8 but not the handler bit, so flags of 0x4
            // alone skip reading the list value.
            if ((dirtyFlags & 0x0bL) != 0) {
                if (listLiveDataTopics != null) {
                    listTopicsList = (List<TopicResult.TopicBean>) listLiveDataTopics.getValue();
                }
            }
        }
        if (nodeViewModelTopics != 0) {
            // Runs for the same flag set as the block above and passes the LiveData itself, not
            // the extracted list, so a null model passes null.
            ToastUtils.bindRecyclerView(this.recyclerView, listLiveDataTopics, R.layout.item_topic, handler, true, null, 0, 0);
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
            // Sets only bit 0x8, which falls inside both 0x0f and 0x0b, so a full rebind
            // re-registers and reads the list.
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
        boolean variableSet = true;
        if (1 == variableId) {
            setTopicViewModel((ArticleModel) variable);
        } else if (6 == variableId) {
            setTopicHandler((ArticleFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTopicViewModel(ArticleModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setTopicHandler(ArticleFragment handler) {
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
                return onListDataChanged((ListLiveData<TopicResult.TopicBean>) object, fieldId);
        }
        return false;
    }

    public final boolean onListDataChanged(ListLiveData<TopicResult.TopicBean> ListLiveData, int fieldId) {
        // Only fieldId 0, the value a whole LiveData change reports, marks the list bit; returning
        // true lets the library request the rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
