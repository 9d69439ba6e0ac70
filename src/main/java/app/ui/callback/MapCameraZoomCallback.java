package app.ui.callback;

import b.u.N;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;

public class MapCameraZoomCallback implements AMap.CancelableCallback {
    public final MapCameraMoveCallback owner;

    public MapCameraZoomCallback(MapCameraMoveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // Second camera step scrolls by N.c(-40.0F) on y only, then starts the finish step.
        owner.view.aMap.animateCamera(CameraUpdateFactory.scrollBy(0f, N.c(-40.0F)),
                new MapCameraFinishCallback(this));
    }

    @Override
    public void onCancel() {
    }
}
