/*
 * Draws a riding plan: each step adds one solid line in ROUTE_COLOR and a marker at its first
 * point, titled with the step's instruction.
 */
package com.allavan.crmclientapp.android.modules.czdh.util;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

/**
 * 骑行路线图层
 */
public class RideRouteOverlay extends RouteOverlay {

    private final RidePath path;

    public RideRouteOverlay(Context context, AMap aMap, RidePath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        this.path = path;
    }

    @Override
    protected void addPath() {
        for (RideStep step : path.getSteps()) {
            addLine(step.getPolyline(), ROUTE_COLOR, false);
            // A step with an empty polyline draws a line with no points and gets no marker, since
            // first returns null.
            addNode(first(step.getPolyline()), step.getInstruction());
        }
    }
}
