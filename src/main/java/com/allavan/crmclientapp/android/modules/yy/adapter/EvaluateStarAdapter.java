/*
 * Backs a list view of rating rows the user can set: each row shows a criterion title and five
 * star icons drawn from the entry's default value. Tapping a star redraws that row's stars through
 * setStars and reports the chosen value and row position to an optional OnStarClickListener. The
 * adapter never writes the choice back into the list, so a row rebound later shows its default
 * value again unless the listener updates that entry.
 */
package com.allavan.crmclientapp.android.modules.yy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.yy.model.entity.NtspEvaluateInfo;

import java.util.List;

public class EvaluateStarAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read on every getCount and getView call; titles and default values come from its entries by
     * position.
     */
    private List<NtspEvaluateInfo> evaluates;
    /**
     * May stay null, in which case taps still redraw the stars but report nothing.
     */
    private OnStarClickListener listener;

    public void setListener(OnStarClickListener listener) {
        this.listener = listener;
    }

    public EvaluateStarAdapter(Context context, List<NtspEvaluateInfo> evaluates) {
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
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        StarViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_pj, null);
            holder = new StarViewHolder();
            holder.titleTextView = (TextView) view.findViewById(R.id.tv_bt);
            holder.star1 = (ImageView) view.findViewById(R.id.iv1);
            holder.star2 = (ImageView) view.findViewById(R.id.iv2);
            holder.star3 = (ImageView) view.findViewById(R.id.iv3);
            holder.star4 = (ImageView) view.findViewById(R.id.iv4);
            holder.star5 = (ImageView) view.findViewById(R.id.iv5);
            view.setTag(holder);
        } else {
            holder = (StarViewHolder) view.getTag();
        }

        holder.titleTextView.setText(evaluates.get(position).getEvaluateName());
        // The default value string is parsed with Integer.valueOf, so "4" fills four stars and a
        // null default leaves all five empty. A non-numeric string throws NumberFormatException,
        // and a number outside 0 to 5 reaches no case in setStars, leaving the icons unchanged.
        if (evaluates.get(position).getDefaultValue() != null) {
            setStars(Integer.valueOf(evaluates.get(position).getDefaultValue()), holder);
        } else {
            setStars(0, holder);
        }

        StarViewHolder starViewHolder = holder;

        // Handlers are set again on every bind so each captures the current position, and a
        // recycled view reports for the row it now shows; the value passed out is the tapped
        // star's number as a string, "1" to "5".
        holder.star1.setOnClickListener(view1 -> {
            setStars(1, starViewHolder);
            if (listener != null) {
                listener.onStarSelected("1", position);
            }
        });

        holder.star2.setOnClickListener(view1 -> {
            setStars(2, starViewHolder);
            if (listener != null) {
                listener.onStarSelected("2", position);
            }
        });

        holder.star3.setOnClickListener(view12 -> {
            setStars(3, starViewHolder);
            if (listener != null) {
                listener.onStarSelected("3", position);
            }
        });

        holder.star4.setOnClickListener(view13 -> {
            setStars(4, starViewHolder);
            if (listener != null) {
                listener.onStarSelected("4", position);
            }
        });

        holder.star5.setOnClickListener(view14 -> {
            setStars(5, starViewHolder);
            if (listener != null) {
                listener.onStarSelected("5", position);
            }
        });
        return view;
    }

    /**
     * Every case first resets all five icons, then fills the first starCount with pj_dl, so
     * lowering the rating from 4 to 2 empties stars three and four; a count outside 0 to 5 changes
     * nothing.
     */
    private void setStars(int starCount, StarViewHolder holder) {
        switch (starCount) {
            case 0:
                clearStars(holder);
                break;
            case 1:
                clearStars(holder);
                holder.star1.setImageResource(R.mipmap.pj_dl);
                break;
            case 2:
                clearStars(holder);
                holder.star1.setImageResource(R.mipmap.pj_dl);
                holder.star2.setImageResource(R.mipmap.pj_dl);
                break;
            case 3:
                clearStars(holder);
                holder.star1.setImageResource(R.mipmap.pj_dl);
                holder.star2.setImageResource(R.mipmap.pj_dl);
                holder.star3.setImageResource(R.mipmap.pj_dl);
                break;
            case 4:
                clearStars(holder);
                holder.star1.setImageResource(R.mipmap.pj_dl);
                holder.star2.setImageResource(R.mipmap.pj_dl);
                holder.star3.setImageResource(R.mipmap.pj_dl);
                holder.star4.setImageResource(R.mipmap.pj_dl);
                break;
            case 5:
                clearStars(holder);
                holder.star1.setImageResource(R.mipmap.pj_dl);
                holder.star2.setImageResource(R.mipmap.pj_dl);
                holder.star3.setImageResource(R.mipmap.pj_dl);
                holder.star4.setImageResource(R.mipmap.pj_dl);
                holder.star5.setImageResource(R.mipmap.pj_dl);
                break;
        }
    }

    /**
     * Sets all five stars to the empty icon pj_wdl, the base state each setStars case builds on.
     */
    private void clearStars(StarViewHolder holder) {
        holder.star1.setImageResource(R.mipmap.pj_wdl);
        holder.star2.setImageResource(R.mipmap.pj_wdl);
        holder.star3.setImageResource(R.mipmap.pj_wdl);
        holder.star4.setImageResource(R.mipmap.pj_wdl);
        holder.star5.setImageResource(R.mipmap.pj_wdl);
    }

    private static class StarViewHolder {
        private TextView titleTextView;
        private ImageView star1;
        private ImageView star2;
        private ImageView star3;
        private ImageView star4;
        private ImageView star5;
    }

    /**
     * Gets the chosen star value as a string and the position of the row it came from.
     */
    public interface OnStarClickListener {
        void onStarSelected(String value, int position);
    }
}
