/*
 * Opens the tapped log entry. If the stored user "id" equals the entry's userId, it uses the
 * log_detail route, otherwise log_person_detail; in both cases the entry's diaryId is passed as
 * "logId".
 */
package app.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.android.arouter.launcher.ARouter;

import app.common.util.SpHelper;

public class LogItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LogListFragment listFragment;

    public LogItemClickListener(LogListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ARouter.getInstance().build(SpHelper.getInstance().getStringOrNull(listFragment.getActivity(), "id").equals(listFragment.logs.get(position).userId) ? "/com/log_detail" : "/com/log_person_detail").withString(
                "logId", listFragment.logs.get(position).diaryId)
                .navigation();
    }
}
