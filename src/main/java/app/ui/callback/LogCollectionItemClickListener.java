package app.ui.callback;

import com.welviren.dating.view.log.LogCollectionListActivity;
import com.welviren.dating.viewimpl.LogCollectionListView;

import app.viewmodel.DiaryViewModel;

import f.B.a.j_2;
import f.B.a.m_2;

/**
 * 收藏列表 —— 删除菜单的点击监听
 */
public class LogCollectionItemClickListener implements j_2 {
    public final LogCollectionListView listView;

    public LogCollectionItemClickListener(LogCollectionListView listView) {
        this.listView = listView;
    }

    @Override
    public void a(m_2 menuBridge, int adapterPosition) {
        menuBridge.a.a();
        // The row comes from menuBridge.b, not adapterPosition. It indexes diaryList directly, so
        // that list must match the displayed rows.
        int position = menuBridge.b;
        // Assumes the view belongs to a LogCollectionListActivity, or the cast throws.
        LogCollectionListActivity listActivity = (LogCollectionListActivity) listView.activity;
        listActivity.deleteCollection(((DiaryViewModel)listActivity.getViewModel()).diaryList.a().get(position).diaryId);
    }
}
