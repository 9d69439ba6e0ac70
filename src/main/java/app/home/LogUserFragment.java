/*
 * Shows a vertical list of map log entries with 1dp dividers, filled by showLogs, and opens a log
 * detail page when an entry is tapped. It chooses between two detail pages by comparing the
 * entry's userId with the "id" saved in preferences. It registers itself as LogActionService's
 * callback. onRefresh then toggles like or collect on one entry, picked by the type and position
 * fields, and redraws the list.
 */
package app.home;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.MapLogBinder;
import app.adapter2.BindingAdapter;
import app.base.ui.BaseFragment;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.callback.RefreshListener;
import app.databinding.AdapterBaseBinding;
import app.widget.decoration.DividerDecoration;
import app.viewmodel.LogActionService;

import androidx.lifecycle.MutableLiveData;
import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.model.MapLogBean;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class LogUserFragment extends BaseFragment<ViewDataBinding, LogActionService> implements MapLogBinder.MapLogCallback, RefreshListener, BindingAdapter.AdapterItemClickListener{

    /**
     * The adapter reads entries from this LiveData; showLogs replaces its value.
     */
    public MutableLiveData<List<MapLogBean.MapLogBeanItem>> logs = new MutableLiveData<>();

    public MapLogBinder logAdapter;

    /**
     * type picks what onRefresh toggles (0 like, anything else collect); position is the data
     * index of the entry it changes.
     */
    public int type, position;


    @Override
    public void bindView(View view, ViewDataBinding binding) {
        // The layout must bind to AdapterBaseBinding; the callback is registered first so later
        // service results reach this fragment.
        AdapterBaseBinding base = (AdapterBaseBinding) binding;
        ((LogActionService)viewModel).setCallback(this);

        ToastUtils.setLinearLayout(LinearLayoutManager.VERTICAL, getActivity(), base.recyclerView);
        base.recyclerView.addItemDecoration(new DividerDecoration(getActivity(), CommonUtils.dp2px(1.0F)));
        logAdapter = new MapLogBinder(R.layout.item_log, logs);
        logAdapter.callback = this;
        logAdapter.onItemClickListener = this;
        // The adapter is set both as a binding variable and directly on the RecyclerView.
        base.setAdapter(logAdapter);
        base.recyclerView.setAdapter(logAdapter);
    }


    public void showLogs(MapLogBean mapLogBean) {
        // A null or empty page is ignored, keeping the list shown so far instead of clearing it.
        if (mapLogBean.datas == null || mapLogBean.datas.size() == 0){
            return;
        }
        logs.setValue(mapLogBean.datas);
        // a page may come before the tab's view is made; its adapter then starts from logs
        if (logAdapter != null) logAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        if (type == 0) {
            // Toggles good and moves likeNumber with it; for example, good 0 with 7 likes becomes
            // good 1 with 8, and toggling again gives 0 with 7.
            logs.getValue().get(position).good = logs.getValue().get(position).good == 0 ? 1 : 0;
            logs.getValue().get(position).likeNumber = logs.getValue().get(position).likeNumber + (logs.getValue().get(position).good == 1 ? 1 : -1);
        } else {
            // Any non-zero type toggles collect between 0 and 1, with no counter to update.
            logs.getValue().get(position).collect = logs.getValue().get(position).collect == 0 ? 1 : 0;
        }
        logAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(Object item, int pos) {
        // Entries written by the saved user open the log_detail page; entries by anyone else open
        // log_person_detail, both with the log id.
        String userId = SpHelper.getInstance().getString(getActivity(), "id");
        MapLogBean.MapLogBeanItem logBeanItem = (MapLogBean.MapLogBeanItem) item;
        if (!userId.equals(logBeanItem.userId)){
            ARouter.getInstance().build("/com/log_person_detail")
                    .withString("logId", logBeanItem.id)
                    .navigation();
        }else{
            ARouter.getInstance().build("/com/log_detail")
                    .withString("logId", logBeanItem.id)
                    .navigation();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_log_user;
    }
}
