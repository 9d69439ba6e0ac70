/*
 * Binds an ArticleModel's two ListLiveData lists to two RecyclerViews: logs go to recyclerView and
 * topics to recyclerViewTwo. Setting the adapter or the view model sets a dirty bit. Each LiveData
 * is registered under a local field id, so a change in its value arrives through onFieldChange and
 * sets the bit for that list. executeBindings takes and clears all bits under the lock, registers
 * both lists again from the current view model, and calls ToastUtils.bindList only for the lists
 * whose masks match. A topics change therefore leaves the logs list alone, and the logs change
 * likewise.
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
import com.welviren.dating.model.MapLogBean;
import com.welviren.dating.model.TopicResult;
import com.welviren.dating.mvvm.ListLiveData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import app.home.ArticleFragment;
import app.common.util.ToastUtils;
import app.viewmodel.ArticleModel;

/**
 * Dirty bits: 0x1 topics changed, 0x2 logs changed, 0x4 list adapter set, 0x8 view model set, 0x10
 * first bind.
 */
public class ListActivityBindingImpl extends ListActivityBinding {

    public ListActivityBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Slots 0 to 2 are read directly and slots 3 to 6 come from the id table below, so the
        // count 7 covers indices 0 to 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    // The layout's views are mapped once and shared with the base binding.
    private ListActivityBindingImpl(DataBindingComponent bindingComponent, View view, Object[] map) {
        // The 2 passed up covers local field ids 0 and 1, the topics and logs observables
        // registered in executeBindings().
        super(bindingComponent, view, 2
                , (View) map[5]
                , (ImageView) map[6]
                , (View) map[3]
                , (RecyclerView) map[1]
                , (SmartRefreshLayout) map[4]
                , (RecyclerView) map[2]);
        // Slot 0 is kept here; the base holds the other six views.
        this.rootLayout = (ConstraintLayout) map[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.recyclerViewTwo.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // init() also backs invalidateAll(), so a full invalidate sets the first-bind bit again.
        init();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable id 6 sets the list adapter and id 1 sets the view model. Any other id returns
        // false.
        if (6 == variableId) {
            // The adapter value must be an ArticleFragment; any other type throws
            // ClassCastException on this cast.
            setListAdapter((ArticleFragment) value);
        } else if (1 == variableId) {
            setViewModelRef((ArticleModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void init() {
        synchronized (this) {
            // 0x10 is in every mask in executeBindings(), so both lists bind on the first pass.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        init();
    }

    @Override
    public void setListAdapter(ArticleFragment ListAdapter) {
        // The adapter is stored outside the lock; only the flag change is synchronized.
        this.listAdapter = ListAdapter;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        // The id 6 matches the id setVariable() maps to this setter.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setViewModelRef(ArticleModel ViewModelRef) {
        this.viewModel = ViewModelRef;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        // The id 1 matches the view model id in setVariable().
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids are the slots used with updateLiveDataRegistration: 0 for topics and
        // 1 for logs.
        switch (localFieldId) {
            case 0:
                return onChangeTopicList((ListLiveData) object, fieldId);
            case 1:
                return onChangeArticleList((ListLiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeTopicList(ListLiveData<TopicResult.TopicBean> ViewmodelTopicList, int fieldId) {
        // Only fieldId 0 sets the topics bit and returns true. Any other id returns false and sets
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeArticleList(ListLiveData<MapLogBean.MapLogBeanItem> ViewmodelArticleList, int fieldId) {
        // This mirrors onChangeTopicList but sets the logs bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List ViewmodelArticleListViewmodelArticleList = null;
        List ViewmodelTopicListViewmodelTopicList = null;
        ListLiveData ViewmodelTopicList = null;
        ListLiveData ViewmodelArticleList = null;
        // Both values are read into locals once, so the pass uses one consistent adapter and view
        // model.
        ArticleFragment listAdapter = this.listAdapter;
        ArticleModel viewModel = this.viewModel;
        // 0x1f is the union of all five bits; with flags 0 no registration or view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1d covers first bind, adapter, view model and topics. For example, setListAdapter
            // alone (0x4) rebinds both lists with the new adapter.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (viewModel != null) {
                    // The list is read from the current view model on each pass, so replacing the
                    // view model moves the observation to its topics.
                    ViewmodelTopicList = viewModel.topics;
                }
                // Slot 0 is registered even when the view model is null, and null is passed in
                // that case.
                updateLiveDataRegistration(0, ViewmodelTopicList);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (ViewmodelTopicList != null) {
                        ViewmodelTopicListViewmodelTopicList = (List) ViewmodelTopicList.getValue();
                    }
                }
            }
            // 0x1e covers the logs, adapter, view model and first-bind bits. For example, a topics
            // change alone (0x1) fails this test, so logs are neither registered again nor
            // rebound.
            if ((dirtyFlags & 0x1eL) != 0) {
                if (viewModel != null) {
                    ViewmodelArticleList = viewModel.logs;
                }
                // Slot 1 is registered again on each matching pass, with null when there is no
                // view model.
                updateLiveDataRegistration(1, ViewmodelArticleList);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (ViewmodelArticleList != null) {
                        ViewmodelArticleListViewmodelArticleList = (List) ViewmodelArticleList.getValue();
                    }
                }
            }
        }
        // Articles (logs) go to recyclerView with item_article and a text argument. Topics go to
        // recyclerViewTwo with item_topic and null in that place.
        if ((dirtyFlags & 0x1eL) != 0) {
            // bindList receives the ListLiveData itself, not its current value, and gets null when
            // there is no view model.
            ToastUtils.bindList(this.recyclerView, ViewmodelArticleList, R.layout.item_article, listAdapter, true, "暂无文章", 0, 0);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // For example, a topics change (0x1) passes 0x1d and rebinds only this list.
            ToastUtils.bindList(this.recyclerViewTwo, ViewmodelTopicList, R.layout.item_topic, listAdapter, true, null, 0, 0);
        }
    }

    /**
     * The starting -1 is replaced by 0x10 when the constructor calls init().
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to map slots 3 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.srl, 4);
        sViewsWithIds.put(R.id.bg, 5);
        sViewsWithIds.put(R.id.iv_selected, 6);
    }
}
