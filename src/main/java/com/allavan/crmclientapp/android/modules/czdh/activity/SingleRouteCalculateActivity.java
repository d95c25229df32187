/*
 * Uses the same intent extras as the ride and walk screens, but calculates a driving route and
 * then runs simulated navigation over it. onCreate resets the view's options to tilt 0 and parses
 * the coordinates. onInitNaviSuccess builds one-element start and end lists in the inherited
 * startList and endList, and passes them with the inherited wayPoints and a strategy value.
 * onCalculateRouteSuccess then starts the emulator.
 */
package com.allavan.crmclientapp.android.modules.czdh.activity;

import android.os.Bundle;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviLatLng;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.czdh.util.BaseActivity2;

public class SingleRouteCalculateActivity extends BaseActivity2 {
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

        // A fresh AMapNaviViewOptions replaces whatever options the view had, so only the tilt is
        // set explicitly.
        AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
        viewOptions.setTilt(0);
        naviView.setViewOptions(viewOptions);

        mylat = getIntent().getStringExtra("mylat");
        mylng = getIntent().getStringExtra("mylng");
        carlat = getIntent().getStringExtra("carlat");
        carlng = getIntent().getStringExtra("carlng");

        // A null or non-numeric extra throws here, as on the other route screens.
        myLat = Double.parseDouble(mylat);
        myLng = Double.parseDouble(mylng);
        carLat = Double.parseDouble(carlat);
        carLng = Double.parseDouble(carlng);
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();

        // If strategyConvert throws, strategy keeps this 0 and the route is still requested.
        int strategy = 0;
        try {
              strategy = aMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        startLatLng = new NaviLatLng(myLat, myLng);
        endLatLng = new NaviLatLng(carLat, carLng);

        // The lists are cleared before adding, so each request carries exactly one start and one
        // end even if this callback runs again.
        startList.clear();
        startList.add(startLatLng);
        endList.clear();
        endList.add(endLatLng);
        aMapNavi.calculateDriveRoute(startList, endList, wayPoints, strategy);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        // EMULATOR simulates driving along the route instead of following the device's GPS
        // position.
        aMapNavi.startNavi(NaviType.EMULATOR);
    }
}
