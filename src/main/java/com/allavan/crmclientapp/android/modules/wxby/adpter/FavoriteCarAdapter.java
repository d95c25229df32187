/*
 * Binds each vehicle record to a row of item_favoritecar_layout. convert casts the untyped list
 * item to NtspAppVehicleInfo and hands it to bindCar, which fills the content text, picture,
 * display name and two badges. The row container, tv_set_moren and tv_delete are registered as
 * child click targets, so their taps reach the base adapter's child-click listener instead of
 * being handled here.
 */
package com.allavan.crmclientapp.android.modules.wxby.adpter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.NtspAppVehicleInfo;

import java.util.List;

public class FavoriteCarAdapter extends BaseQuickAdapter {

    private List<NtspAppVehicleInfo> cars;

    /**
     * cars is set to the same list object that is passed to the base adapter; a null argument
     * leaves cars null.
     */
    public FavoriteCarAdapter(@Nullable List data) {
        super(R.layout.item_favoritecar_layout, data);
        cars = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCar(helper, (NtspAppVehicleInfo) item);
    }

    protected void bindCar(BaseViewHolder helper, NtspAppVehicleInfo headerBean) {
        helper.setText(R.id.tv_car_content, headerBean.getCarBasicName());
        helper.addOnClickListener(R.id.ll_item_msg_content)
                .addOnClickListener(R.id.tv_set_moren)
                .addOnClickListener(R.id.tv_delete);
        // Both branches write img_mycar, so a recycled row never keeps the previous vehicle's
        // picture: the bundled default_car image is used when c_2.a returns true for the picture
        // value, otherwise the value goes to the image call on d.e.a().
        if(cn.droidlover.xdroidmvp.e.b_2.c_2.a(headerBean.getPic())){
            helper.setImageResource(R.id.img_mycar,R.mipmap.default_car);
        }else {
            cn.droidlover.xdroidmvp.d.e.a().c((ImageView) helper.getView(R.id.img_mycar),headerBean.getPic());
        }
        // The display name falls back to the VIN when c_2.a returns true for the plate number, so
        // a car without a plate shows its VIN in tv_name.
        if(cn.droidlover.xdroidmvp.e.b_2.c_2.a(headerBean.getPlateNumber())){
            helper.setText(R.id.tv_name, headerBean.getVin());
        }else {
            helper.setText(R.id.tv_name, headerBean.getPlateNumber());
        }
        // tv_moren is visible only for a vehicleState exactly equal to "1". Every other path sets
        // GONE, so each bind resets the badge that a recycled row may still show.
        if(!cn.droidlover.xdroidmvp.e.b_2.c_2.a(headerBean.getVehicleState())){
            if(headerBean.getVehicleState().equals("1")){
                helper.getView(R.id.tv_moren).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.tv_moren).setVisibility(View.GONE);
            }
        }else {
            helper.getView(R.id.tv_moren).setVisibility(View.GONE);
        }
        // tv_hulian follows the same rule, driven by tState.
        if(!cn.droidlover.xdroidmvp.e.b_2.c_2.a(headerBean.gettState())){
            if(headerBean.gettState().equals("1")){//建联
                helper.getView(R.id.tv_hulian).setVisibility(View.VISIBLE);
            }else {//未建联
                helper.getView(R.id.tv_hulian).setVisibility(View.GONE);
            }
        }else {
            helper.getView(R.id.tv_hulian).setVisibility(View.GONE);
        }

    }

}
