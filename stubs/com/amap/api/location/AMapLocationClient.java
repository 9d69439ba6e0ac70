// Stand-in for the AMap location SDK's client (the SDK is served, but it needs a device's location
// and AMap's servers): each
// startLocation delivers one fix, on the main thread, to the registered listeners. The fix comes
// from system properties (amap.location.latitude / .longitude / .adcode / .citycode) or else from
// fixed defaults in central Beijing.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    public static final String PROPERTY_LATITUDE = "amap.location.latitude";
    public static final String PROPERTY_LONGITUDE = "amap.location.longitude";
    public static final String PROPERTY_AD_CODE = "amap.location.adcode";
    public static final String PROPERTY_CITY_CODE = "amap.location.citycode";

    private static final double DEFAULT_LATITUDE = 39.908823;
    private static final double DEFAULT_LONGITUDE = 116.397470;
    private static final String DEFAULT_AD_CODE = "110101";
    private static final String DEFAULT_CITY_CODE = "010";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private boolean started;

    /**
     * The context is ignored here; the SDK's client uses it to reach the device's location
     * services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /** The options do not change the fixed fix this client reports. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    /**
     * Each call delivers a single fix, whereas the SDK's client, with default options, keeps
     * delivering fixes at its interval until stopLocation.
     */
    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                AMapLocation location = currentLocation();
                for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /** The configured fix: the system properties, or the defaults. */
    private static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(doubleProperty(PROPERTY_LATITUDE, DEFAULT_LATITUDE));
        location.setLongitude(doubleProperty(PROPERTY_LONGITUDE, DEFAULT_LONGITUDE));
        location.setAdCode(System.getProperty(PROPERTY_AD_CODE, DEFAULT_AD_CODE));
        location.setCityCode(System.getProperty(PROPERTY_CITY_CODE, DEFAULT_CITY_CODE));
        location.setTime(System.currentTimeMillis());
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        return location;
    }

    private static double doubleProperty(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
