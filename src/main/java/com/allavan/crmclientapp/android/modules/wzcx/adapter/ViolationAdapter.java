/*
 * Binds a list of violation entries to list rows, reusing inflated rows through a tagged holder.
 * Each bind fills the row's texts, loads the image or a default, rewrites the entry's handled
 * status to one of two display texts, and sets a click that opens WzcxDetailActivity with the
 * entry's fields as extras.
 */
package com.allavan.crmclientapp.android.modules.wzcx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.d.e;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.wzcx.activity.WzcxDetailActivity;
import com.allavan.crmclientapp.android.modules.wzcx.model.entity.ViloationEntry;

import java.util.List;

public class ViolationAdapter extends BaseAdapter {
    List<ViloationEntry> items;
    Context context;
    LayoutInflater inflater;

    public ViolationAdapter(List<ViloationEntry> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is allocated on every call but replaced by the tagged one when a row is
        // recycled.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            // Inflating with a null parent means the item layout's root layout attributes are not
            // applied.
            convertView = inflater.inflate(R.layout.item_wzcx_layout, null);
            holder.image = (ImageView) convertView.findViewById(R.id.img);
            holder.carId = (TextView) convertView.findViewById(R.id.tv_CarID);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.point = (TextView) convertView.findViewById(R.id.tv_point);
            holder.fine = (TextView) convertView.findViewById(R.id.tv_fine);
            holder.result = (TextView) convertView.findViewById(R.id.tv_result);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ViloationEntry entry = items.get(position);
        // String concatenation turns a null VIN, time or status into the text null instead of
        // throwing.
        holder.carId.setText("" + entry.getVin());
        holder.time.setText("" + entry.getTime());
        // A point value of -1 gets a fixed unknown-points text; any other value, say 3, is shown
        // between a fixed prefix and suffix.
        if (entry.getPoint().equals("-1")) {

            holder.point.setText("扣未知分");
        } else {

            holder.point.setText("扣" + entry.getPoint() + "分");
        }
        holder.fine.setText("罚款" + entry.getFine());
        holder.result.setText("" + entry.getHandled());
        // A null or empty URL falls back to the default car image, which also stops a recycled row
        // from keeping the previous row's image.
        if (items.get(position).getImgUrl() != null && !items.get(position).getImgUrl().equals("")) {
            e.a().c(holder.image, "" + items.get(position).getImgUrl());
        } else {
            holder.image.setImageResource(R.mipmap.default_car);
        }
        // the entry's status is replaced by its display text below, so a rebound row must accept both forms
        if (entry.getHandled().equals("0") || entry.getHandled().equals("未处理")) {
            holder.result.setText("未处理");
            entry.setHandled("未处理");
            holder.result.setBackgroundResource(R.drawable.shape_wzcx_item_result);
        } else {
            holder.result.setText("已处理");
            entry.setHandled("已处理");
            holder.result.setBackgroundResource(R.drawable.shape_wzcx_item_result2);
        }

        // The listener is replaced on each bind so a recycled row opens its current entry; the
        // handled extra carries the display text set just above.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(parent.getContext(), WzcxDetailActivity.class);
                intent.putExtra("time", entry.getTime());
                intent.putExtra("point", entry.getPoint());
                intent.putExtra("fine", entry.getFine());
                intent.putExtra("handled", entry.getHandled());
                intent.putExtra("address", entry.getAddress());
                intent.putExtra("violationType", entry.getViolationType());
                intent.putExtra("vin", entry.getVin());
                parent.getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the six child views looked up once when the row is inflated.
     */
    class ViewHolder {

        ImageView image;
        TextView carId;
        TextView time;
        TextView point;
        TextView fine;
        TextView result;

    }


}
