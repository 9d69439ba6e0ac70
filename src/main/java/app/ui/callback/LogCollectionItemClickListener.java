package app.ui.callback;

import com.welviren.dating.view.log.LogCollectionListActivity;
import com.welviren.dating.viewimpl.LogCollectionListView;

import app.viewmodel.DiaryViewModel;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

/**
 * 收藏列表 —— 删除菜单的点击监听
 */
public class LogCollectionItemClickListener implements OnItemMenuClickListener {
    public final LogCollectionListView listView;

    public LogCollectionItemClickListener(LogCollectionListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        menuBridge.closeMenu();
        // The row comes from adapterPosition (the bridge's position is the menu item's). It indexes
        // diaryList directly, so that list must match the displayed rows.
        int position = adapterPosition;
        // Assumes the view belongs to a LogCollectionListActivity, or the cast throws.
        LogCollectionListActivity listActivity = (LogCollectionListActivity) listView.activity;
        listActivity.deleteCollection(((DiaryViewModel)listActivity.getViewModel()).diaryList.getValue().get(position).diaryId);
    }
}
