/*
 * Reacts to the map bottom sheet: when fully expanded it hides the collapsed bar and reloads lists
 * with 1; when collapsed it shows the bar again.
 */
package app.ui.callback;

import android.view.View;

import com.welviren.dating.viewimpl.MapView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class MapBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final MapView mapView;

    public MapBottomSheetCallback(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onStateChanged(View v, int b) {
        if (b == BottomSheetBehavior.STATE_EXPANDED) {
            mapView.binding.collapsedView.setVisibility(View.GONE);
            mapView.activity.reloadLists(1);
        } else if (b == BottomSheetBehavior.STATE_COLLAPSED) {
            mapView.binding.collapsedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slide progress is ignored; only the final states matter.
     */
    @Override
    public void onSlide(View v, float slideOffset) {

    }
}
