// Stand-in for AMap navi AMapNaviViewOptions: display options of the navigation view.
package com.amap.api.navi;

public class AMapNaviViewOptions {

    private int tilt;

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }
}
