/*
 * Last step of the camera chain that MapCameraMoveCallback starts. When the animation finishes, it
 * saves the camera's resulting zoom into the map view's zoomLevel and then adds a bubble at the
 * first step's latitude and longitude. Cancellation does nothing.
 */
package app.ui.callback;

import com.amap.api.maps.AMap;
import com.welviren.dating.viewimpl.MapView;

public class MapCameraFinishCallback implements AMap.CancelableCallback {
    public final MapCameraZoomCallback owner;

    public MapCameraFinishCallback(MapCameraZoomCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        MapView o = owner.owner.view;
        o.zoomLevel = o.aMap.getCameraPosition().zoom;
        owner.owner.view.addBubbleAt(owner.owner.latitude, owner.owner.longitude);
    }

    @Override
    public void onCancel() {
    }
}
