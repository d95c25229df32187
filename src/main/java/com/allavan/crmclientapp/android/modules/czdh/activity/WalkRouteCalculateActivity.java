/*
 * Reads the caller's position and the car's position from intent extras and parses them to
 * doubles. Once the inherited aMapNavi is ready, it asks for a walking route between the two
 * points. Navigation starts with GPS when the route succeeds.
 */
package com.allavan.crmclientapp.android.modules.czdh.activity;

import android.os.Bundle;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviLatLng;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.czdh.util.BaseActivity2;

/**
 * Same flow as the ride screen, except it calculates a walking route and the navi view's mode is
 * set to 1 before the coordinates are read.
 */
public class WalkRouteCalculateActivity extends BaseActivity2 {
    /**
     * These string fields only hold the raw extras. Each is replaced in onCreate before it is
     * parsed.
     */
    String mylat = "" ;
    String mylng = "";
    String carlat = "";
    String carlng = "";
    double myLat;
    double myLng;
    double carLat;
    double carLng;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_navi);
        naviView = (AMapNaviView) findViewById(R.id.navi_view);
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
        naviView.setNaviMode(1);

        mylat = getIntent().getStringExtra("mylat");
        mylng = getIntent().getStringExtra("mylng");
        carlat = getIntent().getStringExtra("carlat");
        carlng = getIntent().getStringExtra("carlng");

        // A missing extra gives a null string, and parseDouble then throws NullPointerException.
        // Text that is not a number throws NumberFormatException.
        myLat = Double.parseDouble(mylat);
        myLng = Double.parseDouble(mylng);
        carLat = Double.parseDouble(carlat);
        carLng = Double.parseDouble(carlng);
    }
    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();

        // The walking route goes from the caller (myLat, myLng) to the car (carLat, carLng).
        aMapNavi.calculateWalkRoute(new NaviLatLng(myLat,myLng), new NaviLatLng(carLat,carLng));

    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        // Runs only after a route has been calculated.
        aMapNavi.startNavi(NaviType.GPS);
    }
}
