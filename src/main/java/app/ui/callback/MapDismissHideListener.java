package app.ui.callback;

import android.content.DialogInterface;

import com.welviren.dating.viewimpl.MapView;

import cn.jzvd.Jzvd;

public class MapDismissHideListener implements DialogInterface.OnDismissListener {
    public final MapView mapView;

    public MapDismissHideListener(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Jzvd.releaseAllVideos() runs only when a video player exists; otherwise dismissal does nothing.
        if (null != mapView.videoPlayer) {
            Jzvd.releaseAllVideos();
        }
    }
}
