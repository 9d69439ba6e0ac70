/*
 * Builds the swipe menu for every row of the collection list: one delete item on the right menu,
 * with white size 12 text on the women colour. viewType is not read and the left menu stays empty.
 */
package app.ui.callback;

import android.view.ViewGroup;

import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.viewimpl.LogCollectionListView;

import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

/**
 * 收藏列表 —— 左划删除
 */
public class LogCollectionSwipeMenuCreator implements SwipeMenuCreator {
    public final LogCollectionListView listView;

    public LogCollectionSwipeMenuCreator(LogCollectionListView listView) {
        this.listView = listView;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu,
                           SwipeMenu rightMenu, int viewType) {
        // Text colour and background are read from listView.activity resources, so the activity
        // must be set before menus are built.
        SwipeMenuItem deleteItem = new SwipeMenuItem(listView.activity);
        deleteItem.setTextSize(12);
        deleteItem.setTextColor(listView.activity.getResources().getColor(R.color.white));
        // Width is CommonUtils.dp2px(100.0F), against 60 in the map list menu.
        deleteItem.setWidth(CommonUtils.dp2px(100.0F));
        // MATCH_PARENT makes the item as tall as the row.
        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        deleteItem.setText("删除");
        deleteItem.setBackgroundColor(listView.activity.getResources().getColor(R.color.women));
        rightMenu.addMenuItem(deleteItem);
    }
}
