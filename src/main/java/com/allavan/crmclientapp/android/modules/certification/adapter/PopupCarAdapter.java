/*
 * Adapter for car rows in a popup list: each row shows the plate number, or the vin when the check
 * on the plate passes, in the primary colour if the car is checked and black otherwise.
 */
package com.allavan.crmclientapp.android.modules.certification.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.TCarBean;

import java.util.List;

public class PopupCarAdapter extends BaseQuickAdapter {

    public PopupCarAdapter(@Nullable List data) {
        super(R.layout.popuwindow_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be TCarBean.ResultBean or this cast fails.
        convertPopupItem(helper, (TCarBean.ResultBean) item);
    }

    protected void convertPopupItem(BaseViewHolder helper, TCarBean.ResultBean user) {
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(user.getPlateNumber())){
            helper.setText(R.id.popu_car_num_tv,user.getVin());
        }else{
            helper.setText(R.id.popu_car_num_tv,user.getPlateNumber());
        }
        // Both colours are set explicitly because a reused row would otherwise keep the colour of
        // the car it showed before.
        if (user.isChecked()){
            helper.setTextColor(R.id.popu_car_num_tv, MainApplicaton.getContext().getResources().getColor(R.color.colorPrimary));
        }else{
            helper.setTextColor(R.id.popu_car_num_tv, MainApplicaton.getContext().getResources().getColor(R.color.black));
        }
    }

}
