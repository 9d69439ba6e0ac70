package app.ui.callback;

import android.view.ViewGroup;

import b.u.N;

import com.welviren.dating.R;
import com.welviren.dating.viewimpl.MapView;

import f.B.a.l_2;
import f.B.a.n_2;
import f.B.a.o_2;

/**
 * 地图列表 —— 左划删除
 */
public class MapSwipeMenuCreator implements n_2 {
    public final MapView mapView;

    public MapSwipeMenuCreator(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Same delete item as the other lists but N.c(60.0F) wide. It is added to every row whatever
     * its viewType.
     */
    @Override
    public void a(l_2 leftMenu, l_2 rightMenu, int viewType) {
        o_2 deleteItem = new o_2(mapView.activity);
        deleteItem.e = 12;
        deleteItem.b(mapView.activity.getResources().getColor(R.color.white));
        deleteItem.h = N.c(60.0F);
        deleteItem.i = ViewGroup.LayoutParams.MATCH_PARENT;
        deleteItem.c = "删除";
        deleteItem.a(mapView.activity.getResources().getColor(R.color.women));
        rightMenu.b.add(deleteItem);
    }
}
