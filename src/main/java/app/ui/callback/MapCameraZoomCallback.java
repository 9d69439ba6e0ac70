package app.ui.callback;

import app.common.util.CommonUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;

public class MapCameraZoomCallback implements AMap.CancelableCallback {
    public final MapCameraMoveCallback owner;

    public MapCameraZoomCallback(MapCameraMoveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // Second camera step scrolls by CommonUtils.dp2px(-40.0F) on y only, then starts the finish step.
        owner.view.aMap.animateCamera(CameraUpdateFactory.scrollBy(0f, CommonUtils.dp2px(-40.0F)),
                new MapCameraFinishCallback(this));
    }

    @Override
    public void onCancel() {
    }
}
