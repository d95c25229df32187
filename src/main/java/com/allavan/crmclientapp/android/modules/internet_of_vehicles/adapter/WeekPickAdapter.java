/*
 * Renders WeekBean items into week_pick_item cards that show a start time and an end time. The
 * checked week is drawn inverted: a colorPrimary card with white text and white markers. Unchecked
 * weeks get a white card with colorPrimary text and colorPrimary markers.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.WeekBean;

import java.util.List;

public class WeekPickAdapter extends BaseQuickAdapter {
    public WeekPickAdapter(@Nullable List data) {
        super(R.layout.week_pick_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Object o) {
        // The cast requires every list item to be a WeekBean.
        bindWeekItem(helper,(WeekBean) o);
    }

    protected void  bindWeekItem(BaseViewHolder helper, WeekBean weekBean) {
        // setText returns the holder, so the two text updates chain.
        helper.setText(R.id.week_start_tv,weekBean.getStartTime())
                .setText(R.id.week_end_tv,weekBean.getEndTime());
        final CardView cardView=helper.getView(R.id.week_item_cardv);
        // Each branch sets all five properties: the card background, the two marker backgrounds
        // and the two text colors. A reused card therefore never mixes checked and unchecked
        // styling.
        if(weekBean.isChecked()){
            //变成选中布局
            cardView.setCardBackgroundColor(MainApplicaton.getInstance().getResources().getColor(R.color.colorPrimary));
            // The start and end markers use different drawables in each state; changing one branch
            // without the other leaves a card with mismatched markers.
            helper.getView(R.id.week_start_view).setBackground(MainApplicaton.getInstance().getResources().getDrawable(R.drawable.week_pick_white_stoke_oval));
            helper.getView(R.id.week_end_view).setBackground(MainApplicaton.getInstance().getResources().getDrawable(R.drawable.week_pick_white_oval));
            helper.setTextColor(R.id.week_start_tv,MainApplicaton.getInstance().getResources().getColor(R.color.white));
            helper.setTextColor(R.id.week_end_tv,MainApplicaton.getInstance().getResources().getColor(R.color.white));
        }else{
            cardView.setCardBackgroundColor(MainApplicaton.getInstance().getResources().getColor(R.color.white));
            helper.getView(R.id.week_start_view).setBackground(MainApplicaton.getInstance().getResources().getDrawable(R.drawable.week_pick_colorprimary_stoke_oval));
            helper.getView(R.id.week_end_view).setBackground(MainApplicaton.getInstance().getResources().getDrawable(R.drawable.week_pick_colorprimary_oval));
            helper.setTextColor(R.id.week_start_tv,MainApplicaton.getInstance().getResources().getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.week_end_tv,MainApplicaton.getInstance().getResources().getColor(R.color.colorPrimary));
        }

    }
}
