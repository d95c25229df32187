/*
 * Draws a bus plan one step at a time: each step's walking segments go first, then each bus line
 * offered for that step, so lines are added in that order.
 */
package com.allavan.crmclientapp.android.modules.czdh.util;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;

/**
 * 公交路线图层: walking stretches dotted, each bus line solid with a marker at its boarding stop.
 */
public class BusRouteOverlay extends RouteOverlay {

    private final BusPath path;

    public BusRouteOverlay(Context context, AMap aMap, BusPath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        this.path = path;
    }

    @Override
    protected void addPath() {
        for (BusStep step : path.getSteps()) {
            // A missing walk and a walk with no steps are both skipped, so a step may add only bus
            // lines.
            if (step.getWalk() != null && step.getWalk().getSteps() != null) {
                for (WalkStep walkStep : step.getWalk().getSteps()) {
                    addLine(walkStep.getPolyline(), WALK_COLOR, true);
                }
            }
            if (step.getBusLines() != null) {
                for (RouteBusLineItem line : step.getBusLines()) {
                    addLine(line.getPolyline(), ROUTE_COLOR, false);
                    // The marker goes at the boarding station when one is given, otherwise at the
                    // line's first polyline point. If that is also missing, first returns null and
                    // addNode adds nothing, so a line can be drawn with no marker.
                    addNode(line.getDepartureBusStation() == null ? first(line.getPolyline())
                            : line.getDepartureBusStation().getLatLonPoint(), line.getBusLineName());
                }
            }
        }
    }
}
