/*
 * Supplies list rows for purchased-traffic records, each a map of strings. Each row shows its
 * fields and has a header area the user can tap to toggle a hidden bottom section. One boolean per
 * record, in an array sized at construction, holds that state. getView reads the flag to set
 * visibility and the arrow icon. The click listener flips the flag and calls notifyDataSetChanged
 * so the list redraws.
 */
package com.allavan.crmclientapp.android.modules.llcx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Description:购买流量适配器
 */
public class BuyDetailAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Map<String,String>> items;
    /**
     * Holds one expanded flag per item, indexed by position. Its length is fixed in the
     * constructor, so if the list grows afterwards, the new positions index past the end.
     */
    private boolean[] expanded;

    public BuyDetailAdapter(Context context, ArrayList<Map<String,String>> items) {
        this.context = context;
        this.items = items;
        // Every flag starts false, so all rows open collapsed.
        expanded = new boolean[items.size()];
    }

    @Override
    public int getCount() {
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return items==null?null:items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A row is inflated, and its child views cached in a ViewHolder kept as the view's tag,
        // only when no recycled view is offered. Recycled rows reuse the cached holder and skip
        // the findViewById lookups.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_llcxdetail_buy,parent,false);
            vh=new ViewHolder();
            vh.showArea= (LinearLayout) convertView.findViewById(R.id.ll_showArea);
            vh.bottomArea= (LinearLayout) convertView.findViewById(R.id.ll_bottom);
            vh.totalFlow= (TextView) convertView.findViewById(R.id.tv_liuliang_zong);
            vh.validity= (TextView) convertView.findViewById(R.id.tv_qixian);
            vh.arrow= (ImageView) convertView.findViewById(R.id.img_you);
            vh.buyText= (TextView) convertView.findViewById(R.id.tv_buy);
            vh.available= (TextView) convertView.findViewById(R.id.tv_keyong);
            vh.buyTime= (TextView) convertView.findViewById(R.id.tv_buy_time);
            vh.orderNumber= (TextView) convertView.findViewById(R.id.tv_ordernumber);
            vh.channel= (TextView) convertView.findViewById(R.id.tv_qudao);
            convertView.setTag(vh);
        }else {
            vh= (ViewHolder) convertView.getTag();
        }
        Map<String,String> item=items.get(position);
        // The current position goes into the clickable area's tag, so a tap toggles the row this
        // recycled view shows now, not the one it was first built for.
        vh.showArea.setTag(position);
        // Each text comes from a fixed map key, so these keys must match the ones the data
        // producer writes.
        vh.totalFlow.setText(item.get("llz"));
        vh.validity.setText(item.get("qixian"));
        vh.buyText.setText(item.get("buy"));
        vh.available.setText(item.get("keyong"));
        vh.buyTime.setText(item.get("buytime"));
        vh.orderNumber.setText(item.get("ordernum"));
        vh.channel.setText(item.get("qudao"));
        // Both branches set visibility and the arrow, because a recycled view would otherwise keep
        // the previous row's state.
        if (expanded[position]) {
            vh.bottomArea.setVisibility(View.VISIBLE);
            vh.arrow.setImageResource(R.mipmap.xia_llcxdetail);
        }else{
            vh.bottomArea.setVisibility(View.GONE);
            vh.arrow.setImageResource(R.mipmap.you_llcxdetail);
        }
        vh.showArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping row 2 while expanded[2] is false sets it to true. The
                // redraw then shows row 2's bottom area with the down arrow.
                int position= (int) v.getTag();
                if (expanded[position]) {
                    expanded[position] = false;
                }else{
                    expanded[position]=true;
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private static class ViewHolder{
        LinearLayout showArea,bottomArea;
        TextView totalFlow,validity,buyText,available,buyTime,orderNumber,channel;
        ImageView arrow;
    }
}
