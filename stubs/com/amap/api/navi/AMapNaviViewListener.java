// Stand-in for AMap navi AMapNaviViewListener: the navigation view's callbacks (the stand-in view makes none).
package com.amap.api.navi;

public interface AMapNaviViewListener {
}
