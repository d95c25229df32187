/*
 * Renders DriveSelectBean items into popuwindow_item rows in a BaseQuickAdapter list, showing each
 * item's text in colorPrimary when it is selected and in black otherwise.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.DriveSelectBean;

import java.util.List;

public class DriveSelectAdapter extends BaseQuickAdapter {
    public DriveSelectAdapter(@Nullable List data) {
        super(R.layout.popuwindow_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Object o) {
        // The cast requires every item in the list to be a DriveSelectBean; any other type throws
        // ClassCastException.
        bindDriveSelectItem(helper,(DriveSelectBean) o);
    }

    protected void  bindDriveSelectItem(BaseViewHolder helper,DriveSelectBean bean) {
        helper.setText(R.id.popu_car_num_tv,bean.getText());
        // Both branches set the color because rows are reused; a reused row would otherwise keep
        // the previous item's color.
        if (bean.isSelected()){
            helper.setTextColor(R.id.popu_car_num_tv,MainApplicaton.getContext().getResources().getColor(R.color.colorPrimary));
        }else{
            helper.setTextColor(R.id.popu_car_num_tv,MainApplicaton.getContext().getResources().getColor(R.color.black));
        }
    }
}
