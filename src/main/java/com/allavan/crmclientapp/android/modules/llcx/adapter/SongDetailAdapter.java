/*
 * Supplies list rows for gifted-traffic records, each a map of strings. Each row shows its fields
 * and has a header area that toggles a hidden bottom section. A boolean array, sized once at
 * construction, holds that state. getView applies the flag to a row, and the click handler flips
 * it and calls notifyDataSetChanged to redraw.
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
 * Description:赠送流量适配器
 */
public class SongDetailAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Map<String,String>> items;
    /**
     * Holds one flag per record position. The array never resizes, so items added after
     * construction have no flag.
     */
    private boolean[] expanded;

    public SongDetailAdapter(Context context, ArrayList<Map<String,String>> items) {
        this.context = context;
        this.items = items;
        // All flags begin false, so every row starts collapsed.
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
        // Child views are looked up once per inflated row and cached in the tag. Recycled rows
        // take the cached holder instead.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_llcxdetail_song,parent,false);
            vh=new ViewHolder();
            vh.showArea= (LinearLayout) convertView.findViewById(R.id.ll_showArea);
            vh.bottomArea= (LinearLayout) convertView.findViewById(R.id.ll_bottom);
            vh.totalFlow= (TextView) convertView.findViewById(R.id.tv_liuliang_zong);
            vh.validity= (TextView) convertView.findViewById(R.id.tv_qixian);
            vh.arrow= (ImageView) convertView.findViewById(R.id.img_you);
            vh.buyText= (TextView) convertView.findViewById(R.id.tv_buy);
            vh.available= (TextView) convertView.findViewById(R.id.tv_keyong);
            vh.buyTime= (TextView) convertView.findViewById(R.id.tv_buy_time);
            vh.channel= (TextView) convertView.findViewById(R.id.tv_qudao);
            convertView.setTag(vh);
        }else {
            vh= (ViewHolder) convertView.getTag();
        }
        Map<String,String> item=items.get(position);
        // The row's current position is kept in the tag, which the listener reads at tap time,
        // because recycled views change position.
        vh.showArea.setTag(position);
        // Unlike the purchase rows, there is no order-number field. The remaining keys must match
        // what the data producer puts in each map.
        vh.totalFlow.setText(item.get("llz"));
        vh.validity.setText(item.get("qixian"));
        vh.buyText.setText(item.get("buy"));
        vh.available.setText(item.get("keyong"));
        vh.buyTime.setText(item.get("buytime"));
        vh.channel.setText(item.get("qudao"));
        // Both states are set explicitly so a recycled view never keeps another row's expansion or
        // arrow.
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
                // The tapped position's flag is inverted and the whole list refreshed. A collapsed
                // row 0 becomes expanded and redraws with its bottom area visible.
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
        TextView totalFlow,validity,buyText,available,buyTime,channel;
        ImageView arrow;
    }
}
