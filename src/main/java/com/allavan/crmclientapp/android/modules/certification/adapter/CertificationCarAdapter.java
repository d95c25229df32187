/*
 * Draws each car row for ChooseCertificationCarActivity: name, picture, plate or vin, check mark
 * and two status labels. The checked flag it reads is set by the activity. The row's content area
 * is registered as a child click target so taps reach the activity's onItemChildClick.
 */
package com.allavan.crmclientapp.android.modules.certification.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.d.e;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.TCarBean;
import com.allavan.crmclientapp.android.widget.CheckImageview;

import java.util.List;

public class CertificationCarAdapter extends BaseQuickAdapter {
    private List<TCarBean.ResultBean> cars;

    /**
     * The list is kept by reference, so the activity's carList and this adapter hold the same
     * items.
     */
    public CertificationCarAdapter(@Nullable List data) {
        super(R.layout.item_certificationcar_layout, data);
        cars = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a TCarBean.ResultBean; anything else fails this cast.
        convertCar(helper, (TCarBean.ResultBean) item);
    }

    protected void convertCar(BaseViewHolder helper, TCarBean.ResultBean user) {
        // Registering ll_item_msg_content here is what routes row taps to the activity's child
        // click handler.
        CheckImageview checkView = helper.setText(R.id.tv_car_content, user.getCarBasicName()).addOnClickListener(R.id.ll_item_msg_content).getView(R.id.car_checked_im);
        checkView.setChecked(user.isChecked());
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(user.getPic())){
            helper.setImageResource(R.id.img_mycar,R.mipmap.default_car);
        } else {
            e.a().c((ImageView) helper.getView(R.id.img_mycar),user.getPic());
        }
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(user.getPlateNumber())) {
            // The vin is shown instead of the plate number when the check on the plate passes.
            helper.setText(R.id.tv_name, user.getVin());
        } else {
            helper.setText(R.id.tv_name, user.getPlateNumber());
        }

        // Visibility is set on every branch because rows are reused; tv_moren shows only when
        // vehicleState equals "1", and tv_hulian below follows the same rule with tState.
        if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(user.getVehicleState())){
            if (user.getVehicleState().equals("1")) {
                helper.getView(R.id.tv_moren).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.tv_moren).setVisibility(View.GONE);
            }
        }else {
            helper.getView(R.id.tv_moren).setVisibility(View.GONE);
        }

        if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(user.gettState())){
            if (user.gettState().equals("1")) {
                helper.getView(R.id.tv_hulian).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.tv_hulian).setVisibility(View.GONE);
            }
        }else {
            helper.getView(R.id.tv_hulian).setVisibility(View.GONE);
        }
    }

}
