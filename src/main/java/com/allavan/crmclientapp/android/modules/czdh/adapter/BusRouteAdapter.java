/*
 * List adapter that shows one row per bus path of a route result, with a formatter supplying each
 * row's title and description. Rows follow the view-holder pattern: a row is inflated only when no
 * recycled view is offered, and its holder is stored as the view's tag. Tapping a row opens the
 * detail screen with the tapped path and the whole result as extras.
 */
package com.allavan.crmclientapp.android.modules.czdh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.czdh.activity.BusRouteDetailActivity;
import com.allavan.crmclientapp.android.modules.czdh.util.BusPathFormatter;

import java.util.List;

public class BusRouteAdapter extends BaseAdapter {
    private Context context;
    private List<BusPath> paths;
    private BusRouteResult routeResult;


    /**
     * The second argument is the whole route result, not a list; it is kept for the detail screen,
     * and its paths back the rows.
     */
    public BusRouteAdapter(Context context, BusRouteResult paths) {
        this.context = context;
        this.routeResult = paths;
        this.paths = paths.getPaths();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow a path if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusPathViewHolder holder;
        View view = null;
        if (convertView == null) {
            holder = new BusPathViewHolder();
            view = View.inflate(context, R.layout.item_bus_result, null);
            holder.titleView = (TextView) view
                    .findViewById(R.id.bus_path_title);
            holder.descView = (TextView) view
                    .findViewById(R.id.bus_path_des);
            view.setTag(holder);
        } else {
            holder = (BusPathViewHolder) convertView.getTag();
            view = convertView;
        }
        final BusPath path = paths.get(position);
        holder.titleView.setText(BusPathFormatter.formatTitle(path));
        holder.descView.setText(BusPathFormatter.formatDesc(path));

        // The listener is set again on every bind because a recycled view must open the path now
        // at this position, not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context.getApplicationContext(),
                        BusRouteDetailActivity.class);
                intent.putExtra("bus_path", path);
                intent.putExtra("bus_result", routeResult);
                // Required when startActivity is called on a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return view;
    }

    private class BusPathViewHolder {
        TextView titleView;
        TextView descView;
    }
}
