/*
 * Renders HomeCarDataBean vehicle entries into popuwindow_item rows. Each row is labeled with the
 * vehicle's plate number, or its vin as a fallback, and the checked vehicle's text is drawn in
 * colorPrimary while the rest are black.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.HomeCarDataBean;

import java.util.List;

public class VehicleAdapter extends BaseQuickAdapter {
    public VehicleAdapter(@Nullable List data) {
        super(R.layout.popuwindow_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Object o) {
        // The cast requires every list item to be a VehinfosBean.
        bindVehicleItem(helper,(HomeCarDataBean.ResultBean.VehinfosBean) o);
    }

    protected void  bindVehicleItem(BaseViewHolder helper,HomeCarDataBean.ResultBean.VehinfosBean vehinfosBean) {
        // When this check on the plate number passes, the row shows the vin instead.
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(vehinfosBean.getPlateNumber())){
            helper.setText(R.id.popu_car_num_tv,vehinfosBean.getVin());
        }else{
            helper.setText(R.id.popu_car_num_tv,vehinfosBean.getPlateNumber());
        }

        // isChecked is the flag onCarDataLoaded sets on the vehicle matching the current vin; both
        // branches set a color so reused rows don't keep stale highlighting.
        if (vehinfosBean.isChecked()){
            helper.setTextColor(R.id.popu_car_num_tv,MainApplicaton.getContext().getResources().getColor(R.color.colorPrimary));
        }else{
            helper.setTextColor(R.id.popu_car_num_tv,MainApplicaton.getContext().getResources().getColor(R.color.black));
        }
    }
}
