package app.ui.callback;

import com.welviren.dating.viewimpl.MapView;

import f.B.a.j_2;
import f.B.a.m_2;

/**
 * 地图列表 —— 删除菜单的点击监听
 */
public class MapItemClickListener implements j_2 {
    public final MapView mapView;

    public MapItemClickListener(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void a(m_2 menuBridge, int adapterPosition) {
        menuBridge.a.a();
        int position = menuBridge.b;
        // menuBridge.b indexes fastList.datas, which must still match the displayed rows.
        mapView.activity.deleteItem(mapView.fastList.datas.get(position).id, mapView.fastList.datas.get(position).personValue);
    }
}
