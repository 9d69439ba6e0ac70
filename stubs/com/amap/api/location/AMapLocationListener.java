// Stand-in for the AMap location SDK's listener (the SDK is served, but it needs a device's
// location and AMap's servers).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
