/*
 * Shows one row per RescueScore: the evaluation name and a five-star bar drawn from its evaluate
 * value. Rows reuse recycled views through a ScoreHolder kept in the view tag. The adapter holds
 * the caller's list reference, so changes to that list show after a refresh.
 */
package com.allavan.crmclientapp.android.modules.jyfw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueScore;

import java.util.List;

public class RescueScoreAdapter extends BaseAdapter{

    private List<RescueScore> scores;
    private Context context;

    public RescueScoreAdapter(Context context, List<RescueScore> scores) {
        this.context = context;
        this.scores = scores;
    }

    @Override
    public int getCount() {
        return scores.size();
    }

    @Override
    public Object getItem(int position) {
        return scores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the five star views and the name view so findViewById runs only when a row is first
     * inflated.
     */
    private static class ScoreHolder {
        private ImageView star1, star2, star3, star4, star5;
        private TextView name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 加载布局
        final ScoreHolder holder;
        // A new view is inflated only when there is none to reuse; otherwise the holder saved in
        // its tag is read back.
        if (convertView == null) {
            convertView = View.inflate(context,R.layout.item_bde,null);
            holder = new ScoreHolder();

            //初始化控件
            holder.star1 = convertView.findViewById(R.id.iv1);
            holder.star2 = convertView.findViewById(R.id.iv2);
            holder.star3 = convertView.findViewById(R.id.iv3);
            holder.star4 = convertView.findViewById(R.id.iv4);
            holder.star5 = convertView.findViewById(R.id.iv5);
            holder.name = convertView.findViewById(R.id.tv);

            convertView.setTag(holder);
        }
        else {
            holder = (ScoreHolder)convertView.getTag();
        }
        // Sets the name before the stars, so even an unmatched value still updates the label.
        holder.name.setText(scores.get(position).getEvaluateName());

        // The value string "0" to "5" picks how many leading stars get pj_dl, and the rest get
        // pj_wdl. For "3", star1 to star3 get pj_dl and star4 and star5 get pj_wdl. Any other
        // string, such as "" or "4.5", matches no case and leaves the stars of the reused view
        // unchanged. A null value throws a NullPointerException.
        switch (scores.get(position).getEvaluateValue())
        {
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

            default:
                break;
        }

        return convertView;
    }
}
