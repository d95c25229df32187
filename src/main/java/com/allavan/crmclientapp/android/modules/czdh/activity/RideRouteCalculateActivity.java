/*
 * Opens the shared navigation layout, reads the start and end coordinates from the launching
 * intent as strings, and parses them to doubles. When the inherited aMapNavi reports it is ready,
 * it requests a riding route from the first pair to the second. When the route succeeds, real GPS
 * navigation starts. The doubles are set in onCreate and read in onInitNaviSuccess, so they must
 * be parsed before the engine reports ready.
 */
package com.allavan.crmclientapp.android.modules.czdh.activity;

import android.os.Bundle;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviLatLng;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.czdh.util.BaseActivity2;

public class RideRouteCalculateActivity extends BaseActivity2 {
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

        // All four extras are required. getStringExtra returns null for a missing key, and the
        // empty-string defaults above are overwritten here.
        mylat = getIntent().getStringExtra("mylat");
        mylng = getIntent().getStringExtra("mylng");
        carlat = getIntent().getStringExtra("carlat");
        carlng = getIntent().getStringExtra("carlng");

        // Double.parseDouble throws NullPointerException on a missing extra and
        // NumberFormatException on text such as "abc". Either one stops onCreate.
        myLat = Double.parseDouble(mylat);
        myLng = Double.parseDouble(mylng);
        carLat = Double.parseDouble(carlat);
        carLng = Double.parseDouble(carlng);
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();

        aMapNavi.calculateRideRoute(new NaviLatLng(myLat,myLng), new NaviLatLng(carLat,carLng));

    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        // Starts on the computed route using GPS, not simulation.
        aMapNavi.startNavi(NaviType.GPS);
    }

}
