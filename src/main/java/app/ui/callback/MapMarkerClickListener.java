package app.ui.callback;

import android.view.View;

import com.amap.api.maps.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welviren.dating.viewimpl.MapView;

/**
 * 地图标记列表的点击监听器
 */
public class MapMarkerClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MapView mapView;

    public MapMarkerClickListener(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The strip lists only the people's markers, so its position names its own item.
        mapView.activity.requestMarkerDetail((Marker) adapter.getItem(position), false);
    }
}
