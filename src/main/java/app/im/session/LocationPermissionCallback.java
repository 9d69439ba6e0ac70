package app.im.session;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.PermissionUtils;

import app.common.util.LogUtils;
import app.binding.BaseApplication;
import app.common.util.ToastUtils;

/**
 * Starts location updates once permission is granted; a denial is passed on with the listener.
 */
public final class LocationPermissionCallback implements PermissionUtils.SimpleCallback {

    public LocationPermissionCallback(AMapLocationListener listener) {
        this.listener = listener;
    }

    public final AMapLocationListener listener;

    @Override
    public void onGranted() {
        ToastUtils.permissionGranted = true;
        AMapLocationListener listener = this.listener;
        // The client lives in ToastUtils statics, so it is built and configured only on the first
        // grant. Later grants just start it again.
        if (ToastUtils.locationClient == null) {
            ToastUtils.locationClient = new AMapLocationClient(BaseApplication.instance);
            // Created only once, so location results keep going to the listener from the first
            // grant.
            if (ToastUtils.locationListener == null) {
                ToastUtils.locationListener = location -> ToastUtils.handleLocation(listener, location);
            }
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
            AMapLocationClientOption option = new AMapLocationClientOption();
            ToastUtils.locationClient.setLocationListener(ToastUtils.locationListener);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setInterval(2000L);
            option.setLocationCacheEnable(true);
            ToastUtils.locationClient.setLocationOption(option);
        }
        if (ToastUtils.locationClient != null) {
            LogUtils.log(new Object[]{"android-", "开始定位--"});
            ToastUtils.locationClient.startLocation();
        }
    }

    @Override
    public void onDenied() {
        ToastUtils.onLocationDenied(listener);
    }
}
