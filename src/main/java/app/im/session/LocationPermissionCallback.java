/*
 * Permission callback that starts AMap location once permission is granted and hands denial to
 * ToastUtils. The location client and its registered listener are static fields of ToastUtils,
 * shared by every instance. onGranted therefore reuses one client and replaces whatever listener
 * an earlier grant left. The new listener wraps this callback's listener, so each fix goes through
 * ToastUtils.handleLocation.
 */
package app.im.session;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.PermissionUtils;

import app.common.util.LogUtils;
import app.binding.BaseApplication;
import app.common.util.ToastUtils;

public final class LocationPermissionCallback implements PermissionUtils.SimpleCallback {

    public LocationPermissionCallback(AMapLocationListener listener) {
        this.listener = listener;
    }

    public final AMapLocationListener listener;

    @Override
    public void onGranted() {
        ToastUtils.permissionGranted = true;
        // Copied into a local so the lambda below refers to this grant's listener.
        AMapLocationListener listener = this.listener;
        // The client lives in ToastUtils statics, so it is built and configured only on the first
        // grant. Later grants point it at their own listener and start it again.
        if (ToastUtils.locationClient == null) {
            ToastUtils.locationClient = new AMapLocationClient(BaseApplication.instance);
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // A fix is requested every 2000 ms, that is every two seconds, in high-accuracy mode
            // with cached locations allowed.
            option.setInterval(2000L);
            option.setLocationCacheEnable(true);
            ToastUtils.locationClient.setLocationOption(option);
        }
        if (ToastUtils.locationClient != null) {
            // Location results go to the listener from the latest grant.
            if (ToastUtils.locationListener != null) {
                // Unregistering the old wrapper keeps an earlier grant's listener from still
                // receiving fixes.
                ToastUtils.locationClient.unRegisterLocationListener(ToastUtils.locationListener);
            }
            ToastUtils.locationListener = location -> ToastUtils.handleLocation(listener, location);
            ToastUtils.locationClient.setLocationListener(ToastUtils.locationListener);
            LogUtils.log(new Object[]{"android-", "开始定位--"});
            ToastUtils.locationClient.startLocation();
        }
    }

    @Override
    public void onDenied() {
        // Denial goes to ToastUtils with the same listener that a grant would have fed.
        ToastUtils.onLocationDenied(listener);
    }
}
