/*
 * Adapter for the left series list in ChooseCarActivity. Each row shows the map's
 * "advertisingName", and its background follows the map's "isCheck" flag. A tap passes the view
 * and position to the listener, and the view's tag holds the position for the listener to read.
 * setSelectedPosition stores a one-shot selection that the next getView writes into that row's map
 * before it draws.
 */
package com.allavan.crmclientapp.android.modules.tjgc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;

import java.util.ArrayList;
import java.util.Map;

public class ChooseCarAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<Map<String,Object>> carList;
    OnCarClickListener clickListener;
    /**
     * Pending selection; -1 means none. Its default of 0 means row 0 is flagged on the first
     * getView even if setSelectedPosition is never called.
     */
    private int selectedPosition;
    public ChooseCarAdapter(ArrayList<Map<String, Object>> carList,Context context,OnCarClickListener clickListener) {
        this.carList=carList;
        this.context=context;
        this.clickListener=clickListener;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return carList==null?0:carList.size();
    }

    @Override
    public Object getItem(int i) {
        return carList==null?null:carList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setSelectedPosition(int position) {
        selectedPosition=position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh holder is replaced by the cached one when a recycled view comes in; only newly
        // inflated views store their holder.
        ViewHolder holder = new ViewHolder();
        if (view == null) {// 如果缓存为空
            view = inflater.inflate(R.layout.item_choosecar_left, null);
            holder.chexiText=(TextView)view.findViewById(R.id.tv_chexi);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final Map<String,Object> temp=carList.get(position);
        holder.chexiText.setText(""+carList.get(position).get("advertisingName"));
        holder.chexiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view,position);
            }
        });
        // ChooseCarActivity.onItemClick reads this tag as an Integer to find the series map.
        holder.chexiText.setTag(position);
        // Example: after setSelectedPosition(0), the first getView puts isCheck=true on row 0 and
        // sets selectedPosition to -1, so later calls leave the flags alone. The flag stays in the
        // map until onItemClick resets it.
        if(selectedPosition>=0){
            carList.get(selectedPosition).put("isCheck",true);
            selectedPosition=-1;
        }
        // Each row map must hold a Boolean under "isCheck"; a missing value makes the unboxing
        // throw.
        if ((Boolean)carList.get(position).get("isCheck")) {
            // 选中的条目背景颜色
            holder.chexiText.setBackgroundResource(R.color.color_f4f4f4);
        } else {
            holder.chexiText.setBackgroundResource(R.color.white);
        }
        return view;
    }
    class ViewHolder {
        TextView chexiText;

    }
    
    /**
     * Implemented by ChooseCarActivity, which receives the tapped view and its row position.
     */
    public interface OnCarClickListener{
        void onItemClick(View view, int position);
    }
}
