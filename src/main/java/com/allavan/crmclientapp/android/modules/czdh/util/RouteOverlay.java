/*
 * Keeps every marker and polyline it adds to the AMap, so all of them can be removed again, and
 * every line point, so the camera can fit the route. addToMap runs the subclass's addPath, which
 * calls addLine and addNode, then adds the green start marker and the red end marker.
 * removeFromMap takes everything off and empties the lists, after which addToMap can draw again.
 * Step markers are kept apart from the start and end markers, so setNodeIconVisibility shows or
 * hides only the step markers.
 */
package com.allavan.crmclientapp.android.modules.czdh.util;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one planned route on the 3D map: its lines, a marker at each step (when node icons are
 * visible) and the start and end markers. The subclasses add the lines of their path type.
 */
public abstract class RouteOverlay {

    protected static final int ROUTE_COLOR = Color.parseColor("#537edc");
    protected static final int WALK_COLOR = Color.parseColor("#6db74d");

    protected final Context context;
    protected final AMap aMap;
    private final LatLng start;
    private final LatLng end;
    /**
     * Holds the start and end markers; removeFromMap also moves the step markers in here before
     * removing them all.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Marker> nodes = new ArrayList<>();
    private final List<Polyline> lines = new ArrayList<>();
    /**
     * Every point of every drawn line, read by zoomToSpan to size the camera.
     */
    private final List<LatLng> points = new ArrayList<>();
    /**
     * This also applies to step markers added later, because addNode reads it as it creates each
     * marker.
     */
    private boolean nodeIconVisible = true;

    protected RouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.aMap = aMap;
        this.start = toLatLng(start);
        this.end = toLatLng(end);
    }

    /** Adds the path's lines and step markers through addLine and addNode. */
    protected abstract void addPath();

    /**
     * Calling this twice without removeFromMap in between adds a second copy of every line and
     * marker, since nothing here checks whether the route is already drawn.
     */
    public void addToMap() {
        addPath();
        markers.add(aMap.addMarker(new MarkerOptions().position(start).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
        markers.add(aMap.addMarker(new MarkerOptions().position(end).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
    }

    public void removeFromMap() {
        // Merging the step markers in lets one loop remove both kinds; markers is cleared below,
        // so the merge leaves nothing behind.
        markers.addAll(nodes);
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline line : lines) {
            line.remove();
        }
        markers.clear();
        nodes.clear();
        lines.clear();
        points.clear();
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
        for (Marker node : nodes) {
            node.setVisible(visible);
        }
    }

    /** Moves the camera so the whole route is in view. */
    public void zoomToSpan() {
        // Start and end are always included, so the bounds are valid even when no line points have
        // been recorded.
        LatLngBounds.Builder builder = LatLngBounds.builder().include(start).include(end);
        for (LatLng point : points) {
            builder.include(point);
        }
        // The 100 is padding around the bounds, which keeps the route away from the edges of the
        // view.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    /**
     * Converts the points, records them for zoomToSpan and keeps the drawn polyline so
     * removeFromMap can take it off. All lines share width 18 and differ only in colour and
     * dotting.
     */
    protected void addLine(List<LatLonPoint> polyline, int color, boolean dotted) {
        List<LatLng> latLngs = new ArrayList<>();
        for (LatLonPoint point : polyline) {
            latLngs.add(toLatLng(point));
        }
        points.addAll(latLngs);
        lines.add(aMap.addPolyline(new PolylineOptions().addAll(latLngs).color(color).width(18f)
                .setDottedLine(dotted)));
    }

    /**
     * A null point, which first returns for an empty or null polyline, adds no marker. Otherwise
     * the azure marker is centred on the point and starts visible or hidden as nodeIconVisible
     * says.
     */
    protected void addNode(LatLonPoint point, String title) {
        if (point != null) {
            nodes.add(aMap.addMarker(new MarkerOptions().position(toLatLng(point)).title(title)
                    .visible(nodeIconVisible).anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))));
        }
    }

    /**
     * Returns null rather than throwing for a null or empty list, so callers can pass the result
     * straight to addNode.
     */
    protected static LatLonPoint first(List<LatLonPoint> polyline) {
        return polyline == null || polyline.isEmpty() ? null : polyline.get(0);
    }

    /**
     * Converts the route search's point type to the map's point type, keeping latitude and
     * longitude as they are.
     */
    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
