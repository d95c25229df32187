/*
 * Backs a list view of product rows, each showing a name and a price, from a list kept by
 * reference. getView reuses recycled rows through a holder kept in the view tag and rewrites both
 * texts on every call, so a reused row keeps nothing of the item it showed before.
 */
package com.allavan.crmclientapp.android.modules.yy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.yy.model.entity.BookDetailInfo;

import java.util.List;

public  class BookDetailProductAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read on every getCount and getView call and indexed by position; it must be non-null.
     */
    private List<BookDetailInfo.NtspMaintainProductInfosBean> products;

    public BookDetailProductAdapter(Context context, List<BookDetailInfo.NtspMaintainProductInfosBean> products){
          this.context = context;
          this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        ProductViewHolder holder;
        // The layout item_yynr is inflated and its two text views looked up only when no recycled
        // row is passed in.
        if (view == null) {
            view = View.inflate(context, R.layout.item_yynr, null);
            holder = new ProductViewHolder();
            holder.nameTextView = (TextView) view.findViewById(R.id.tv_xmmc);
            holder.priceTextView = (TextView) view.findViewById(R.id.tv_jg);
            view.setTag(holder);
        } else {
            holder = (ProductViewHolder)view.getTag();
        }
        // The price is prefixed with the yuan sign, so "128" shows as "￥128". A null price clears
        // the price text of the row.
        if(products.get(position).getPrice() != null){
            holder.priceTextView.setText("￥"+products.get(position).getPrice());
        } else {
            holder.priceTextView.setText("");
        }
        holder.nameTextView.setText(products.get(position).getName());

        return view;
    }
    /**
     * Carries the name and price views of one row between reuses.
     */
    static class ProductViewHolder {
        TextView nameTextView;
        TextView priceTextView;
    }
}
