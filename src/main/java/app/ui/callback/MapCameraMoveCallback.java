/*
 * First step of a three-step camera animation. On finish, it recentres the map on the activity's
 * current location. MapCameraZoomCallback then scrolls the view, and MapCameraFinishCallback
 * records the zoom and places a bubble at this object's latitude and longitude.
 */
package app.ui.callback;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.welviren.dating.viewimpl.MapView;

public class MapCameraMoveCallback implements AMap.CancelableCallback {
    public final double longitude;
    public final double latitude;
    public final float zoom;
    public final MapView view;

    public MapCameraMoveCallback(MapView view, float zoom, double latitude, double longitude) {
        this.view = view;
        this.zoom = zoom;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onFinish() {
        // The target zoom is the camera's current zoom, reduced by 0.3 only when the zoom field
        // exceeds 30; with a zoom field of 35 and a camera zoom of 15, the target is 14.7.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                new LatLng(view.activity.getLocation().getLatitude()
                        , view.activity.getLocation().getLongitude()), view.aMap.getCameraPosition().zoom - (zoom <= 30 ? 0 : 0.3f));
        view.aMap.animateCamera(cameraUpdate, new MapCameraZoomCallback(this));

    }

    @Override
    public void onCancel() {

    }
}
