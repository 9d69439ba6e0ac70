package app.ui.callback;

import android.view.View;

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
        // The adapter position is taken as an index into the current on-screen markers. If the
        // counts differ, get throws.
        mapView.activity.requestMarkerDetail(mapView.aMap.getMapScreenMarkers().get(position), false);
    }
}
