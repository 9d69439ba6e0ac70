/*
 * List click handler for the map fragment. When a user is loaded, it selects the marker at the
 * clicked position. Otherwise it shows a loading dialog and loads the shop named by that marker.
 */
package app.home;

import android.view.View;

import com.amap.api.maps.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class MarkerItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MapSquareFragment presenter;

    public MarkerItemClickListener(MapSquareFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (presenter.getUserBean() != null) {
            // Marker list positions must line up with adapter positions, because the adapter's
            // position indexes getMarkers directly.
            presenter.onMarkerSelected((Marker) presenter.getMarkers().get(position), false);
        } else {
            String shopName = ((Marker) presenter.getMarkers().get(position)).getTitle();
            // The snippet holds comma-separated fields, and the part before the first comma is
            // taken as the shop id.
            String shopId = ((Marker) presenter.getMarkers().get(position)).getSnippet().split(",")[0];
            presenter.showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            presenter.viewModel.loadShop(shopName, shopId, presenter.dialog);
        }
    }
}
