/*
 * When the dialog is dismissed, removes every child of the map view's pairAnimationLayout and sets
 * the layout to GONE, so it is empty and takes no layout space.
 */
package app.ui.callback;

import android.content.DialogInterface;
import android.view.View;

import com.welviren.dating.viewimpl.MapView;

public class MapDismissClearListener implements DialogInterface.OnDismissListener {
    public final MapView mapView;

    public MapDismissClearListener(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mapView.pairAnimationLayout.removeAllViews();
        mapView.pairAnimationLayout.setVisibility(View.GONE);
    }
}
