package com.allavan.crmclientapp.android.modules.czdh.util;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the navigation screens: gets the navigation engine and listens to it. The subclass
 * sets naviView, asks for a route in onInitNaviSuccess and starts navigation in
 * onCalculateRouteSuccess. The view follows the activity's lifecycle.
 */
public class BaseActivity2 extends Activity implements AMapNaviListener, AMapNaviViewListener {

    protected AMapNaviView naviView;
    protected AMapNavi aMapNavi;
    protected NaviLatLng startLatLng;
    protected NaviLatLng endLatLng;
    protected final List<NaviLatLng> startList = new ArrayList<>();
    protected final List<NaviLatLng> endList = new ArrayList<>();
    protected List<NaviLatLng> wayPoints = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        naviView.onDestroy();
        aMapNavi.stopNavi();
        aMapNavi.destroy();
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }
}
