/*
 * Builds one list row per order, showing its VIN, picture, title and a status label. Rows are
 * inflated once and then recycled through a holder stored as the view's tag, so getView sets every
 * field on every call. getCount, getItem and getView all read the list passed to the constructor,
 * which its owner can change before calling notifyDataSetChanged.
 */
package com.allavan.crmclientapp.android.modules.xsddcx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.d.e;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.xsddcx.model.entity.XsddcxDataEntity;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    /**
     * Holds the caller's list by reference, so the owner's changes appear after
     * notifyDataSetChanged.
     */
    List<XsddcxDataEntity> orders;
    Context context;
    LayoutInflater inflater;

    public OrderAdapter(List<XsddcxDataEntity> orders, Context context) {
        this.orders = orders;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView draws nothing.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders == null ? null : orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id follows the row position, not a particular order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OrderViewHolder viewHolder;
        // Inflation and findViewById run only for new rows. A recycled row reuses the holder from
        // its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_order, null);
            viewHolder = new OrderViewHolder();
            viewHolder.orderNoView = (TextView) convertView.findViewById(R.id.tvNo);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.tvStatus);
            viewHolder.picView = (ImageView) convertView.findViewById(R.id.ivImg);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderViewHolder) convertView.getTag();
        }
        // Each field has an else branch that resets it, because otherwise a recycled row would
        // keep the previous order's VIN, picture or title.
        if (orders.get(position).getVin() != null) {
            viewHolder.orderNoView.setText("车架号：" + orders.get(position).getVin());
        } else {
            viewHolder.orderNoView.setText("车架号：");
        }
        if (orders.get(position).getPicUrl() != null) {
            e.a().c(viewHolder.picView, orders.get(position).getPicUrl());
        } else {
            viewHolder.picView.setImageResource(R.drawable.ph_picture);
        }
        // A null carTypeLcdv falls back to a fixed default title.
        if (orders.get(position).getCarTypeLcdv() != null) {
            viewHolder.titleView.setText(orders.get(position).getCarTypeLcdv());
        } else {
            viewHolder.titleView.setText("东风标致");
        }

        // Codes "01" to "07" map to the same labels that XsddcxDetailActivity uses for its steps.
        // Any other value clears the label, so a recycled row drops its old status.
        switch (String.valueOf(orders.get(position).getOrderStatus())) {
            case "01":
                viewHolder.statusView.setText("订单已接收");
                break;
            case "02":
                viewHolder.statusView.setText("开始备车");
                break;
            case "03":
                viewHolder.statusView.setText("备车完成");
                break;
            case "04":
                viewHolder.statusView.setText("发运");
                break;
            case "05":
                viewHolder.statusView.setText("在途");
                break;
            case "06":
                viewHolder.statusView.setText("到达网点");
                break;
            case "07":
                viewHolder.statusView.setText("网点签收");
                break;
            default:
                viewHolder.statusView.setText("");
                break;
        }

        return convertView;
    }

    private static class OrderViewHolder {
        private TextView orderNoView, statusView, titleView;
        private ImageView picView;
    }

}
