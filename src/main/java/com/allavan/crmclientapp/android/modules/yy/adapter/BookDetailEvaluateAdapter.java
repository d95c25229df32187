/*
 * Backs a list view of read-only rating rows, each showing an entry's name and five star icons
 * filled according to the entry's value string. getView reuses recycled row views through a holder
 * stored in the view tag, so the id lookups run only when a row is first inflated. The list given
 * to the constructor is kept by reference and read on every call, so the count and the rows follow
 * whatever that list holds.
 */
package com.allavan.crmclientapp.android.modules.yy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.yy.model.entity.BookDetailInfo;

import java.util.List;

public  class BookDetailEvaluateAdapter extends BaseAdapter {
    private Context context;
    /**
     * getCount and getView index this list directly by position, so it must be non-null.
     */
    private List<BookDetailInfo.NtspBespeakEvaluateInfosBean> evaluates;

    public BookDetailEvaluateAdapter(Context context, List<BookDetailInfo.NtspBespeakEvaluateInfosBean> evaluates){
        this.context = context;
        this.evaluates = evaluates;
    }

    @Override
    public int getCount() {
        return evaluates.size();
    }

    @Override
    public Object getItem(int position) {
        return evaluates.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The position doubles as the id; entries supply no stable ids of their own.
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {

        EvaluateViewHolder holder;
        // No view to recycle: inflate item_bde, look up the name text and the five star images
        // once, and store them in the tag so later calls with a recycled view skip the lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.item_bde, null);
            holder = new EvaluateViewHolder();
            holder.star1 = (ImageView) view.findViewById(R.id.iv1);
            holder.star2 = (ImageView) view.findViewById(R.id.iv2);
            holder.star3 = (ImageView) view.findViewById(R.id.iv3);
            holder.star4 = (ImageView) view.findViewById(R.id.iv4);
            holder.star5 = (ImageView) view.findViewById(R.id.iv5);
            holder.nameTextView = (TextView) view.findViewById(R.id.tv);
            view.setTag(holder);
        } else {
            holder = (EvaluateViewHolder)view.getTag();
        }
        holder.nameTextView.setText(evaluates.get(position).getName());
        // The value string picks how many leading stars get the filled icon pj_dl, the rest
        // getting pj_wdl; for example "3" fills stars one to three and leaves four and five empty.
        // Each case sets all five icons because a recycled row still shows the previous entry's
        // stars; a value outside "0" to "5" matches no case, so those old icons stay.
        switch (evaluates.get(position).getValue()){
            case "0":
                holder.star1.setImageResource(R.mipmap.pj_wdl);
                holder.star2.setImageResource(R.mipmap.pj_wdl);
                holder.star3.setImageResource(R.mipmap.pj_wdl);
                holder.star4.setImageResource(R.mipmap.pj_wdl);
                holder.star5.setImageResource(R.mipmap.pj_wdl);
                break;
            case "1":
                holder.star1.setImageResource(R.mipmap.pj_dl);
                holder.star2.setImageResource(R.mipmap.pj_wdl);
                holder.star3.setImageResource(R.mipmap.pj_wdl);
                holder.star4.setImageResource(R.mipmap.pj_wdl);
                holder.star5.setImageResource(R.mipmap.pj_wdl);
                break;
            case "2":
                holder.star1.setImageResource(R.mipmap.pj_dl);
                holder.star2.setImageResource(R.mipmap.pj_dl);
                holder.star3.setImageResource(R.mipmap.pj_wdl);
                holder.star4.setImageResource(R.mipmap.pj_wdl);
                holder.star5.setImageResource(R.mipmap.pj_wdl);
                break;
            case "3":
                holder.star1.setImageResource(R.mipmap.pj_dl);
                holder.star2.setImageResource(R.mipmap.pj_dl);
                holder.star3.setImageResource(R.mipmap.pj_dl);
                holder.star4.setImageResource(R.mipmap.pj_wdl);
                holder.star5.setImageResource(R.mipmap.pj_wdl);
                break;
            case "4":
                holder.star1.setImageResource(R.mipmap.pj_dl);
                holder.star2.setImageResource(R.mipmap.pj_dl);
                holder.star3.setImageResource(R.mipmap.pj_dl);
                holder.star4.setImageResource(R.mipmap.pj_dl);
                holder.star5.setImageResource(R.mipmap.pj_wdl);
                break;
            case "5":
                holder.star1.setImageResource(R.mipmap.pj_dl);
                holder.star2.setImageResource(R.mipmap.pj_dl);
                holder.star3.setImageResource(R.mipmap.pj_dl);
                holder.star4.setImageResource(R.mipmap.pj_dl);
                holder.star5.setImageResource(R.mipmap.pj_dl);
                break;

        }

        return view;
    }
    /**
     * Holds the name view and five star views of one row so a recycled row can be rebound without
     * searching its hierarchy again.
     */
    private static class EvaluateViewHolder {
        private TextView nameTextView;
        private ImageView star1;
        private ImageView star2;
        private ImageView star3;
        private ImageView star4;
        private ImageView star5;
    }
}
