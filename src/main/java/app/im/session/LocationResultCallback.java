/*
 * Result callback for a launched screen: whether it returns a result or is cancelled, it logs the
 * outcome and calls ToastUtils.stopLocation with the AMap listener it was built with.
 */
package app.im.session;

import android.content.Intent;

import com.amap.api.location.AMapLocationListener;

import app.common.util.LogUtils;
import app.common.util.ToastUtils;
import app.result.callback.OnResultCallback;

public final class LocationResultCallback implements OnResultCallback {

    public final AMapLocationListener listener;

    public LocationResultCallback(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Intent intent) {
        LogUtils.log(new Object[]{"android-", "onResult--"});
        // The returned Intent is ignored; only the fact that the screen came back matters.
        ToastUtils.stopLocation(this.listener);
    }

    @Override
    public void onCancel() {
        LogUtils.log(new Object[]{"android-", "onCancel--"});
        ToastUtils.stopLocation(this.listener);
    }
}
