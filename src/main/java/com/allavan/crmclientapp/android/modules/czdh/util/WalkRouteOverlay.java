/*
 * Draws a walking plan: each step adds one solid line in WALK_COLOR and a marker at its first
 * point, titled with the step's instruction.
 */
package com.allavan.crmclientapp.android.modules.czdh.util;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

/**
 * 步行路线图层
 */
public class WalkRouteOverlay extends RouteOverlay {

    private final WalkPath path;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        this.path = path;
    }

    @Override
    protected void addPath() {
        for (WalkStep step : path.getSteps()) {
            // Unlike the walking parts of a bus plan, these lines are not dotted; an empty step
            // polyline leaves its marker out.
            addLine(step.getPolyline(), WALK_COLOR, false);
            addNode(first(step.getPolyline()), step.getInstruction());
        }
    }
}
