/*
 * Shows a user's posts as a vertical list. showLogs fills the logs list held by LogListAdapter and
 * toggles an empty view when there are none. openLog routes a tapped item to a column page, the
 * own-post detail or another person's post detail. A "sex" argument must be set before bindView
 * runs, and it is passed on to the adapter.
 */
package app.home;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.model.LogBean;
import com.welviren.dating.view.user.UserInfoActivity;

import app.adapter.LogListAdapter;
import app.base.ui.BaseFragment;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.databinding.EmptyListBaseBinding;
import app.widget.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserLogFragment extends BaseFragment implements LogListAdapter.ClickCallback {

    public EmptyListBaseBinding binding;

    public LogListAdapter adapter;

    public String sex;

    public UserLogFragment() {

    }

    /**
     * Static accessor used by PhotoScrollListener to reach the list.
     */
    public static EmptyListBaseBinding getBinding(UserLogFragment fragment) {
        return fragment.binding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_release_log_user;
    }

    /**
     * This is the same list instance handed to the adapter. showLogs clears and refills it rather
     * than replacing it, so the adapter keeps seeing the current entries.
     */
    public List<LogBean.LogBeanItem> logs = new ArrayList<>();

    @Override
    public void bindView(View view, ViewDataBinding binding1) {

        sex = (getArguments().getString("sex"));

        binding = ((EmptyListBaseBinding) binding1);
        ToastUtils.setLinearLayout(1, getActivity(), binding.recyclerView);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);

        adapter = new LogListAdapter(getActivity(), logs, sex);
        binding.recyclerView.addItemDecoration(new DividerDecoration(getActivity(), CommonUtils.dp2px(1.0F)));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new PhotoScrollListener(this));
        adapter.clickListener = (this);

        binding.emptyView.setEmptyText("暂无文章");
    }

    public void showLogs(LogBean logBean) {

        // A null or empty result clears any entries already shown and reveals the empty view.
        if (logBean.datas == null || logBean.datas.size() == 0) {

            logs.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            binding.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        binding.emptyView.setVisibility(View.GONE);
        if (logs != null && logs.size() != 0) logs.clear();
        logs.addAll(logBean.datas);
        adapter.notifyDataSetChanged();

    }

    public void openLog(LogBean.LogBeanItem logBeanItem) {
        // Items that belong to a column go to the column route with the profile owner's id. This
        // casts the host activity to UserInfoActivity, so the fragment must live in that activity.
        if (CommonUtils.hasContent(logBeanItem.columnName)) {

            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/com/column").withString("userId", ((UserInfoActivity) getActivity()).getProfileUserId()).withString("logId", logBeanItem.columnId).navigation();
            return;
        }
        // Otherwise the "id" string stored through SpHelper is compared with the item's userId: a
        // match opens log_detail, and any other value opens log_person_detail.
        if ((SpHelper.getInstance().getStringOrNull(getActivity(), "id")).equals(logBeanItem.userId)) {

            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/com/log_detail").withString("logId", logBeanItem.diaryId).navigation();

        } else {

            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/com/log_person_detail").withString("logId", logBeanItem.diaryId).navigation();
        }

    }
}
