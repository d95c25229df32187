/*
 * Renders each bookable hour from PickTimeFragment's list as a row of item_picktime_fragment, with
 * its time, its count and a check mark.
 */
package com.allavan.crmclientapp.android.modules.wxby.adpter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.wxby.bean.DateListBean;
import com.allavan.crmclientapp.android.widget.CheckImageview;

import java.util.List;

/**
 * 提供小时的适配器
 */
public class PickTimeAdapter extends BaseQuickAdapter {
    private List<DateListBean.RsourceDatesBean> dates;

    public PickTimeAdapter(@Nullable List data) {
        super(R.layout.item_picktime_fragment, data);
        dates = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertDate(helper, (DateListBean.RsourceDatesBean) item);
    }
    protected void convertDate(BaseViewHolder helper, DateListBean.RsourceDatesBean item){
        // Hour 9 shows as "9:00"; num 3 shows as "3个".
        helper.setText(R.id.pick_time_tv,item.getHour()+":00")
                .setText(R.id.pick_num_tv,item.getNum()+"个");
        ((CheckImageview)helper.getView(R.id.time_pick_cim)).setChecked(item.isCheckStatus());
    }
}
