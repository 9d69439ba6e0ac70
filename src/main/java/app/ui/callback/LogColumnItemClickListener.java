package app.ui.callback;

import com.welviren.dating.viewimpl.LogColumnView;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

/**
 * 专栏列表 —— 删除菜单的点击监听
 */
public class LogColumnItemClickListener implements OnItemMenuClickListener {
    public final LogColumnView columnView;

    public LogColumnItemClickListener(LogColumnView columnView) {
        this.columnView = columnView;
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        menuBridge.closeMenu();
        // Uses adapterPosition (the bridge's position is the menu item's) to index items, so items
        // must still match the rows on screen.
        int position = adapterPosition;
        columnView.activity.deleteColumn(columnView.items.getValue().get(position).id);
    }
}
