package app.ui.callback;

import com.welviren.dating.viewimpl.MapView;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

/**
 * 地图列表 —— 删除菜单的点击监听
 */
public class MapItemClickListener implements OnItemMenuClickListener {
    public final MapView mapView;

    public MapItemClickListener(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        menuBridge.closeMenu();
        int position = adapterPosition;
        // The swiped row's position indexes fastList.datas, which must still match the displayed rows.
        mapView.activity.requestPage(mapView.fastList.datas.get(position).id, mapView.fastList.datas.get(position).personValue);
    }
}
