/*
 * Shows log entries in a RecyclerView backed by the logs list, which the adapter and
 * LogItemClickListener share. bind must run before appendLogs, since it creates the recycler view,
 * empty view and adapter. appendLogs adds each batch to the end and switches between the list and
 * the empty view.
 */
package app.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;
import com.welviren.dating.adapter.LogAdapter;
import com.welviren.dating.model.LogBean;

import app.base.ui.BaseFragment;
import app.common.util.ToastUtils;
import app.databinding.AbstractRecyclerBinding;

import java.util.ArrayList;
import java.util.List;

public class LogListFragment extends BaseFragment {

    public RecyclerView recyclerView;
    /**
     * Shared by reference with LogAdapter and the click listener, so entries are appended in place
     * and positions line up.
     */
    public List<LogBean.LogBeanItem> logs = new ArrayList<>();
    public LogAdapter logAdapter;
    public RelativeLayout emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_log_list;
    }

    @Override
    public void bind(View view, ViewDataBinding binding) {
        recyclerView = ((AbstractRecyclerBinding) binding).rvList;
        emptyView = view.findViewById(R.id.rl_empty);
        ToastUtils.setupRecycler(1, getActivity(), recyclerView);
        logAdapter = new LogAdapter(R.layout.item_log_content, logs);
        logAdapter.setOnItemClickListener(new LogItemClickListener(this));
        recyclerView.setAdapter(logAdapter);
    }

    /**
     * Null or empty content shows the empty view only when no logs are held; logs already held stay in the list.
     */
    public void appendLogs(List<LogBean.LogBeanItem> content) {
        if (null != content && content.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Within one batch, an entry whose first ten characters of lastModifiedDate match the
            // previous entry's gets an empty lastModifiedDateL. Example: three entries on the same
            // day keep the label only on the first. Entries are not compared across batches, and
            // each date must have at least ten characters.
            for (int i = 0; i < content.size() - 1; i++) {
                if (content.get(i).lastModifiedDate.substring(0, 10).equals(content.get(i + 1).lastModifiedDate.substring(0, 10))) {
                    content.get(i + 1).lastModifiedDateL = "";
                }
            }
            logs.addAll(content);
        } else if (logs.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // Runs in every case, including when nothing was added.
        logAdapter.notifyDataSetChanged();
    }
}
