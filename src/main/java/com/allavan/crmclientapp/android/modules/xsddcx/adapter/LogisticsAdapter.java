package com.allavan.crmclientapp.android.modules.xsddcx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.xsddcx.model.entity.LogisticsInfo;

import java.util.List;

/**
 * Timeline adapter. Rows at or before selectedIndex get the primary colour and blue icon; later
 * rows are grey.
 */
public class LogisticsAdapter extends BaseAdapter {

    private List<LogisticsInfo> logistics;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Starts at 0, so until setSelectedIndex is called only the first row is highlighted. For
     * example, with 4, rows 0 to 4 are highlighted and rows 5 and 6 are grey.
     */
    private int selectedIndex;

    public LogisticsAdapter(List<LogisticsInfo> logistics, Context context) {
        this.logistics = logistics;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setSelectedIndex(int i) {
        selectedIndex = i;
    }

    /**
     *
     * @return How many items are in the data set represented by this Adapter.
     */
    @Override
    public int getCount() {
        // A null list is shown as empty.
        return logistics == null ? 0 : logistics.size();
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return logistics == null ? null : logistics.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        // The row id is the position, not a stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new holder is made on every call but only used for a fresh view; recycled views take
        // the holder from their tag.
        LogisticsViewHolder viewHolder = new LogisticsViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_logistics, null);
            viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.ivStatus);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.tvContent);
            viewHolder.lineView = convertView.findViewById(R.id.view);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LogisticsViewHolder) convertView.getTag();
        }

        viewHolder.contentView.setText(logistics.get(position).getContent());
        viewHolder.titleView.setText(logistics.get(position).getTitle());

        // Both branches set the icon, title colour and line colour, so a recycled row never keeps
        // the other state.
        if (position > selectedIndex) {
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_b5b5b5));
            viewHolder.statusIcon.setImageResource(R.mipmap.my_order_gray);
            viewHolder.lineView.setBackgroundColor(context.getResources().getColor(R.color.color_b5b5b5));
        } else {
            viewHolder.statusIcon.setImageResource(R.mipmap.my_order_blue);
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            viewHolder.lineView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }

        return convertView;
    }

    private static class LogisticsViewHolder {
        ImageView statusIcon;
        TextView titleView, contentView;
        View lineView;
    }

}
