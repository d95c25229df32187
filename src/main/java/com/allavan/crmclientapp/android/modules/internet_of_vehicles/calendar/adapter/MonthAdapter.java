/*
 * Shows a vertical list of months, each item holding a title and a nested 7-column RecyclerView of
 * days. Every bind builds a new GridLayoutManager and a new DayAdapter for that month. The day
 * adapter's clicks are routed to this adapter's OnMonthClickListener, and the tapped cell is then
 * refreshed.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.calendar.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.calendar.entity.MonthEntity;

import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MonthEntity> months;
    /**
     * Held per adapter. The last setOnMonthClickListener call on this adapter wins.
     */
    private OnMonthClickListener listener;

    public MonthAdapter(Context context, List<MonthEntity> months) {
        this.context = context;
        this.months = months;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMonthHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMonth((MonthViewHolder)holder,position);
    }

    public MonthViewHolder  createMonthHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_calendar,parent,false);
        return new MonthViewHolder(view);
    }

    public void bindMonth(MonthViewHolder holder, int position) {
        holder.titleView.setText(months.get(position).getTitle());
        // Seven columns give one row per week. Vertical scrolling is switched off so the outer
        // list does the scrolling while this grid only lays out its rows.
        GridLayoutManager layoutManager = new GridLayoutManager(context,7){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Auto-measure lets the grid take the full height of its rows inside the outer item.
        layoutManager.setAutoMeasureEnabled(true);
       // A fresh DayAdapter is built on each bind around the month's own day list. Its callback
       // reads this adapter's listener field at tap time.
       final DayAdapter dayAdapter=new DayAdapter(context,months.get(position).getList());
        dayAdapter.setOnDayClickListener(new DayAdapter.OnDayClickListener() {
            @Override
            public void onDayClick(int parentPos, int pos) {
                Log.e("aaa",parentPos+"paarent"+pos);
                // parentPos comes from the tapped DateEntity's tag, not from this month's adapter
                // position. The cell is rebound from the list only when a listener exists, after
                // that listener has run.
                if (listener!=null){
                    listener.onMonthClick(parentPos,pos);
                    dayAdapter.notifyItemChanged(pos);
                }
            }
        });
        holder.daysView.setAdapter(dayAdapter);
        holder.daysView.setLayoutManager(layoutManager);
    }

    @Override
    public int getItemCount() {
        // A null month list is treated as empty.
        return months == null ? 0:months.size() ;
    }

    public void setOnMonthClickListener(OnMonthClickListener listener2) {
        listener = listener2;
    }

    /**
     * Only caches the grid and title views; all wiring happens in bindMonth.
     */
    static class MonthViewHolder extends RecyclerView.ViewHolder {

        RecyclerView daysView;
        TextView titleView;

        MonthViewHolder(View itemView) {
            super(itemView);
            daysView = (RecyclerView) itemView.findViewById(R.id.rv_cal);
            titleView = (TextView) itemView.findViewById(R.id.tv_cal_title);
        }
    }

    public interface OnMonthClickListener {
        void onMonthClick(int parentPos, int pos);
    }


}
