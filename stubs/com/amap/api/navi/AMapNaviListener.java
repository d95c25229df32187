// Stand-in for AMap navi AMapNaviListener: the navigation engine's callbacks used by the code.
package com.amap.api.navi;

public interface AMapNaviListener {

    void onInitNaviSuccess();

    void onCalculateRouteSuccess(int[] routeIds);
}
