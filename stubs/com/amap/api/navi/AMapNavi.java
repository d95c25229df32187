// Stand-in for AMap navi AMapNavi: no navigation engine here; init and route requests report success to the listeners, the rest returns quietly.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {

    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        listeners.add(listener);
        handler.post(() -> {
            if (listeners.contains(listener)) {
                listener.onInitNaviSuccess();
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        // Always 0 here, whatever the flags. The real AMapNavi turns the flags into a strategy
        // code.
        return 0;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        return routeCalculated();
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return routeCalculated();
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return routeCalculated();
    }

    private boolean routeCalculated() {
        // Every route request succeeds here. Each listener gets onCalculateRouteSuccess with route
        // id 0 on the main thread, where the real engine computes the route and can report
        // failure.
        handler.post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                listener.onCalculateRouteSuccess(new int[]{0});
            }
        });
        return true;
    }

    public boolean startNavi(int naviType) {
        return true;
    }

    public void stopNavi() {
    }

    public void destroy() {
        listeners.clear();
        synchronized (AMapNavi.class) {
            instance = null;
        }
    }
}
