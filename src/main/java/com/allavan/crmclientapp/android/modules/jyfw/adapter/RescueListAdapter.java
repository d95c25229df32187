/*
 * A single-choice list of rescue orders. Each row shows the code, site, time and status label, and
 * a selected or unselected icon decided by comparing the row's position with selectedPosition. The
 * first row counts as selected until setSelectedPosition changes it.
 */
package com.allavan.crmclientapp.android.modules.jyfw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueInfo;

import java.util.List;

/**
 * 实现救援列表的选择（单选）
 */

public class RescueListAdapter extends BaseAdapter{

    private int selectedPosition= 0;	// 选中的位置
    private Context context;
    private List<RescueInfo> rescues;

    public RescueListAdapter(List<RescueInfo> rescues, Context context) {
        this.rescues = rescues;
        this.context = context;
    }

    /**
     * Only stores the index and doesn't refresh anything, so the caller must call
     * notifyDataSetChanged to redraw the icons. An index outside the list leaves every row
     * unselected.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return rescues.size();
    }

    @Override
    public Object getItem(int position) {
        return rescues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class RescueItemHolder {
        private ImageView selectIcon;
        private TextView code,site,time,status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 加载布局
        final RescueItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context,R.layout.item_scjy_pic,null);
            holder = new RescueItemHolder();

            //初始化控件
            holder.selectIcon= convertView.findViewById(R.id.iv_jy);
            holder.code = convertView.findViewById(R.id.tv_jydh);
            holder.site = convertView.findViewById(R.id.tv_jywd);
            holder.time = convertView.findViewById(R.id.tv_jysj);
            holder.status = convertView.findViewById(R.id.tv_zt);

            convertView.setTag(holder);
        }
        else {
            holder = (RescueItemHolder)convertView.getTag();
        }

        RescueInfo rescueInfo = rescues.get(position);

        // Only codes "1" and "4" get a label. Any other code leaves the text from the reused view,
        // and a null code throws a NullPointerException.
        if (rescueInfo.getRescueStatus().equals("1"))
        {
            holder.status.setText("待安排");
        }
        else if (rescueInfo.getRescueStatus().equals("4"))
        {
            holder.status.setText("已安排");
        }

        // A null rescue code is concatenated as the text "null", for example "救援单号：null".
        holder.code.setText("救援单号："+rescueInfo.getRescueCode());

        holder.time.setText(rescueInfo.getDialingTime());

        // The full site name is preferred over the abbreviation. When both are null, only the
        // label is shown.
        if (rescueInfo.getSiteName() != null)
            holder.site.setText("救援网点："+rescueInfo.getSiteName());
        else if (rescueInfo.getSiteAbbreviationName() != null)
            holder.site.setText("救援网点："+rescueInfo.getSiteAbbreviationName());
        else
            holder.site.setText("救援网点：");

        //选中项显示选中图标
        if (selectedPosition == position)
        {
            // The icon is set in both branches so a reused row never keeps the selected icon of
            // another position.
            holder.selectIcon.setImageResource(R.drawable.scpic_xz);
        }
        else
        {
            holder.selectIcon.setImageResource(R.drawable.scpic_wxz);
        }

        return convertView;
    }
}
