/*
 * Lists one bus plan as text: the title and description from BusPathFormatter, then one row for
 * each walk and each bus line, in step order.
 */
package com.allavan.crmclientapp.android.modules.czdh.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.modules.czdh.util.BusPathFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * One bus plan (extra "bus_path") step by step: the walks and the lines taken, from boarding stop
 * to getting-off stop.
 */
public class BusRouteDetailActivity extends BaseCopyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_route_detail;
    }

    @Override
    protected String getTitleText() {
        return "公交路线详情";
    }

    /**
     * Runs from BaseCopyActivity.onCreate after the layout is set and bound, so the views below
     * already exist. The starting intent must carry a BusPath under bus_path.
     */
    @Override
    protected void initData() {
        BusPath path = getIntent().getParcelableExtra("bus_path");
        ((TextView) findViewById(R.id.bus_path_title)).setText(BusPathFormatter.formatTitle(path));
        ((TextView) findViewById(R.id.bus_path_des)).setText(BusPathFormatter.formatDesc(path));
        List<String> segments = new ArrayList<>();
        for (BusStep step : path.getSteps()) {
            // Zero-length walks get no row. The distance is cut to an int before formatting, so
            // 120.7 becomes 120.
            if (step.getWalk() != null && step.getWalk().getDistance() > 0) {
                segments.add("步行" + BusPathFormatter.formatDistance((int) step.getWalk().getDistance()));
            }
            if (step.getBusLines() != null) {
                for (RouteBusLineItem line : step.getBusLines()) {
                    // The stop count adds one to the stations passed, so passing 3 stations shows
                    // 4站. A step with both a walk and lines gives the walk row first.
                    segments.add(line.getBusLineName() + ": " + line.getDepartureBusStation().getBusStationName()
                            + " → " + line.getArrivalBusStation().getBusStationName()
                            + " (" + (line.getPassStationNum() + 1) + "站)");
                }
            }
        }
        ((ListView) findViewById(R.id.bus_segment_list))
                .setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, segments));
    }
}
