/*
 * Gives each column list row a right-side delete item with white size 12 text on the women colour,
 * styled the same as the collection list's item.
 */
package app.ui.callback;

import android.view.ViewGroup;

import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.viewimpl.LogColumnView;

import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

/**
 * 日志专栏 —— 左划删除
 */
public class LogColumnSwipeMenuCreator implements SwipeMenuCreator {
    public final LogColumnView columnView;

    public LogColumnSwipeMenuCreator(LogColumnView columnView) {
        this.columnView = columnView;
    }

    /**
     * Adds one delete item, CommonUtils.dp2px(100.0F) wide, to every row's right menu. viewType is ignored and
     * the left menu stays empty.
     */
    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        // The item and its colours come from columnView.activity, which must be set before the
        // list builds menus.
        SwipeMenuItem deleteItem = new SwipeMenuItem(columnView.activity);
        deleteItem.setTextSize(12);
        deleteItem.setTextColor(columnView.activity.getResources().getColor(R.color.white));
        deleteItem.setWidth(CommonUtils.dp2px(100.0F));
        // MATCH_PARENT stretches the item to the row's full height.
        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        deleteItem.setText("删除");
        deleteItem.setBackgroundColor(columnView.activity.getResources().getColor(R.color.women));
        // Only the right menu gets the item, so it appears when the row is swiped to the left.
        rightMenu.addMenuItem(deleteItem);
    }
}
