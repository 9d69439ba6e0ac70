// Stand-in for the AMap map SDK's camera change (the SDK is served, but its map needs native code
// and AMap's servers): it
// computes the camera position the change leads to on a given map.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    abstract CameraPosition apply(AMap map);
}
