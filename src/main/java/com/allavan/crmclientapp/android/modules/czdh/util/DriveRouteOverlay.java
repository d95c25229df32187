/*
 * Draws a driving plan step by step. Each step becomes one solid line, or, when colourful lines
 * are on and the step has traffic segments, one line per segment coloured by its status. Each step
 * also gets a marker titled with its instruction.
 */
package com.allavan.crmclientapp.android.modules.czdh.util;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.List;

/**
 * 驾车路线图层: a colourful line takes each stretch's colour from its traffic status.
 */
public class DriveRouteOverlay extends RouteOverlay {

    private final DrivePath path;
    /**
     * This is off by default. Set it before addToMap, since addPath reads it only while drawing.
     */
    private boolean colorfulLine;

    public DriveRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
                             List<LatLonPoint> throughPoints) {
        super(context, aMap, start, end);
        this.path = path;
    }

    public void setColorfulLine(boolean colorfulLine) {
        this.colorfulLine = colorfulLine;
    }

    @Override
    protected void addPath() {
        for (DriveStep step : path.getSteps()) {
            if (colorfulLine && step.getTMCs() != null && !step.getTMCs().isEmpty()) {
                for (TMC tmc : step.getTMCs()) {
                    addLine(tmc.getPolyline(), trafficColor(tmc.getStatus()), false);
                }
            } else {
                addLine(step.getPolyline(), ROUTE_COLOR, false);
            }
            // The marker sits at the first point of the step's own polyline, even when traffic
            // segments were drawn in its place.
            addNode(first(step.getPolyline()), step.getInstruction());
        }
    }

    /**
     * Maps a status text to a colour; for example, "缓行" gives yellow. A null or any other text
     * falls back to ROUTE_COLOR, and calling equals on a literal never throws on null.
     */
    private static int trafficColor(String status) {
        if ("畅通".equals(status)) {
            return Color.GREEN;
        } else if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#990033");
        }
        return ROUTE_COLOR;
    }
}
