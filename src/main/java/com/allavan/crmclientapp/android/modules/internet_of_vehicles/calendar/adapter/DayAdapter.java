/*
 * Feeds one month's grid of day cells to a RecyclerView, styling each cell by its DateEntity type
 * and reporting taps. bindDay stores the entity's parent position and the cell position as view
 * tags. The holder's click handler reads those tags back to call OnDayClickListener. Because
 * holders are recycled, a bind must undo what earlier binds changed, and the holder keeps the
 * layout's original background and description colours for that purpose.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.calendar.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.calendar.entity.DateEntity;

import java.util.List;

public class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Kept by reference rather than copied, so changes the caller makes to these entities show on
     * the next bind.
     */
    private List<DateEntity> dates;
    /**
     * Held per adapter, so a tap reaches the listener of its own month.
     */
    private OnDayClickListener listener;

    public DayAdapter(Context context, List<DateEntity> dates) {
        this.context = context;
        this.dates = dates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDayHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createDayHolder is the only source of holders for this adapter.
        bindDay((DayViewHolder) holder, position);

    }

    public DayViewHolder createDayHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_date, parent, false);
        return new DayViewHolder(view);
    }

    /**
     * A type other than 0, 1, 3, 4, 5, 6, 7 or 8 changes nothing here, so the cell keeps whatever
     * a previous bind left on it.
     */
    public void bindDay(DayViewHolder holder, int position) {
        DateEntity date = dates.get(position);
        // 在这里给Item的控件赋值
        holder.itemView.setTag(R.id.tag_parent_pos, date.getParentPos());
        holder.itemView.setTag(R.id.tag_pos, position);
        date.getDate();
        int type = date.getType();
        // Reset on every bind because a recycled holder may last have shown a type 1 cell, which
        // is made unclickable below.
        holder.itemView.setClickable(true);
        if (type == 1) { //不可点击，且为空
            // Clearing both texts hides any day number left on a recycled holder.
            holder.dateText.setText("");
            holder.descText.setText("");
            holder.itemView.setClickable(false);

        } else if (type == 0) {
            // Restores the background and description colours captured in the holder, undoing
            // range or selection styling from a previous bind.
            holder.background.setBackgroundDrawable(holder.defaultBackground);
            holder.descText.setTextColor(holder.defaultDescColors);
            // Today gets the today_bg drawable and other days get a white background, which also
            // clears a today marker left on a recycled holder.
            if (date.isToday()) {
                holder.dateText.setBackgroundResource(R.drawable.today_bg);
            } else {
                holder.dateText.setBackgroundResource(R.color.white);
            }
            holder.dateText.setText(String.valueOf(date.getDate()));
            holder.dateText.setTextColor(ContextCompat.getColor(context,R.color.base_black));
            holder.descText.setText(date.getDesc());
            if (position % 7 == 5 || position % 7 == 6) {
                holder.dateText.setTextColor(ContextCompat.getColor(context,R.color.base_black));
            }
        } else if (type == 3) { //单个选中时效果
            holder.dateText.setText(String.valueOf(date.getDate()));
            holder.descText.setText(date.getDesc());
            holder.dateText.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.background.setBackgroundResource(R.drawable.state_selected);
        } else if (type == 4) {
            // Type 4 is drawn the same way as an ordinary type 0 day.
            holder.background.setBackgroundDrawable(holder.defaultBackground);
            holder.descText.setTextColor(holder.defaultDescColors);
            holder.dateText.setText(String.valueOf(date.getDate()));
            if (date.isToday()) {
                holder.dateText.setBackgroundResource(R.drawable.today_bg);
            } else {
                holder.dateText.setBackgroundResource(R.color.white);
            }
            holder.dateText.setTextColor(ContextCompat.getColor(context,R.color.base_black));
            holder.descText.setText(date.getDesc());
        } else if (type == 5) {
            // Types 5, 6 and 7 draw the middle, end and start of a selected range, each with its
            // own drawable and white date text.
            holder.dateText.setText(String.valueOf(date.getDate()));
            holder.descText.setText(date.getDesc());
            holder.dateText.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.background.setBackgroundResource(R.drawable.state_middle_range);
        } else if (type == 6) {
            holder.dateText.setText(String.valueOf(date.getDate()));
            holder.dateText.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.descText.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.background.setBackgroundResource(R.drawable.state_end_range);
        } else if (type == 7) { //开始时间
            holder.dateText.setText(String.valueOf(date.getDate()));
            holder.dateText.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.descText.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.background.setBackgroundResource(R.drawable.state_first_range);
        } else if (type == 8) { //单个选中时效果
            // Same look as type 3, except the description text also turns white; type 3 leaves
            // that colour as it was last bound.
            holder.dateText.setText(String.valueOf(date.getDate()));
            holder.descText.setText(date.getDesc());
            holder.dateText.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.descText.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.background.setBackgroundResource(R.drawable.state_selected);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return dates == null ? 0 : dates.size();
    }


    public void setOnDayClickListener(OnDayClickListener listener2) {
        listener = listener2;
    }

    /**
     * An inner class rather than a static one, so onClick reads the adapter's current listener at
     * tap time.
     */
    class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView dateText;
        TextView descText;
        LinearLayout background;
        ColorStateList defaultDescColors;
        Drawable defaultBackground;

        DayViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            descText = (TextView) itemView.findViewById(R.id.tv_desc);
            background = (LinearLayout) itemView.findViewById(R.id.ll_date);
            // Captured from the freshly inflated layout before any bind changes them; types 0 and
            // 4 restore these values.
            defaultDescColors = descText.getTextColors();
            defaultBackground = background.getBackground();
        }

        @Override
        public void onClick(View v) {
            // Nothing happens when no listener is set or a tag is missing. The tags are boxed
            // Integers that are unboxed here.
            if (listener != null && v != null && v.getTag(R.id.tag_parent_pos) != null && v.getTag(R.id.tag_pos) != null) {
                listener.onDayClick((int) v.getTag(R.id.tag_parent_pos), (int) v.getTag(R.id.tag_pos));
            }
        }
    }

    /**
     * parentPos is the value DateEntity.getParentPos returned at bind time, and pos is the cell's
     * index in this adapter's list.
     */
    public interface OnDayClickListener {
        void onDayClick(int parentPos, int pos);
    }

    private void refreshItem(int pos) {
        notifyItemChanged(pos);
    }

}
