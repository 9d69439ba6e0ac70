// Stand-in for the AMap search SDK's error type and result codes (the SDK is served, but it
// searches on AMap's servers): only
// the codes used here.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
}
