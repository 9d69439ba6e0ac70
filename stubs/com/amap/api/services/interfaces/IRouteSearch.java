// Stand-in for the AMap search SDK's route search contract (the SDK is served, but it searches on
// AMap's servers): only the
// members this app calls.
package com.amap.api.services.interfaces;

import com.amap.api.services.route.RouteSearch;

public interface IRouteSearch {
    void setRouteSearchListener(RouteSearch.OnRouteSearchListener listener);

    void calculateWalkRouteAsyn(RouteSearch.WalkRouteQuery query);

    void calculateDriveRouteAsyn(RouteSearch.DriveRouteQuery query);
}
