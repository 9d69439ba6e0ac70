/*
 * Builds the map list's swipe menu: a single right-side delete item, narrower than the column and
 * collection ones, coloured from mapView.activity resources.
 */
package app.ui.callback;

import android.view.ViewGroup;

import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.viewimpl.MapView;

import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

/**
 * 地图列表 —— 左划删除
 */
public class MapSwipeMenuCreator implements SwipeMenuCreator {
    public final MapView mapView;

    public MapSwipeMenuCreator(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Same delete item as the other lists but CommonUtils.dp2px(60.0F) wide. It is added to every row whatever
     * its viewType.
     */
    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        // mapView.activity must be set before the list asks for menus, as the item is built from
        // it.
        SwipeMenuItem deleteItem = new SwipeMenuItem(mapView.activity);
        deleteItem.setTextSize(12);
        deleteItem.setTextColor(mapView.activity.getResources().getColor(R.color.white));
        // At 60 dp the item is 40 dp narrower than the 100 dp delete items of the other lists.
        deleteItem.setWidth(CommonUtils.dp2px(60.0F));
        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        deleteItem.setText("删除");
        deleteItem.setBackgroundColor(mapView.activity.getResources().getColor(R.color.women));
        // Only the right menu is filled; leftMenu stays empty.
        rightMenu.addMenuItem(deleteItem);
    }
}
