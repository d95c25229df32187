/*
 * Binds saved places to list rows: name, address, category, a second check state, and the
 * straight-line distance from a location fixed at construction. An edit-mode flag, read on each
 * bind, switches a row between two states. In edit mode it shows a selection check and disables
 * the actions; otherwise the navigation and collection actions are clickable. Changing the flag
 * affects a row only when that row is next bound.
 */
package com.allavan.crmclientapp.android.modules.nearby.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.d.b.a_2;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.nearby.bean.CollectionBean;
import com.allavan.crmclientapp.android.util.utils.DistanceUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.widget.CheckImageview;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<CollectionBean.ResultBean, BaseViewHolder> {
    private boolean editMode = false;
    /**
     * Distances are measured from this point. If it is null, the distance step throws and the
     * catch below handles it.
     */
    LatLng currentLocation;

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public CollectionAdapter(@Nullable List<CollectionBean.ResultBean> data,LatLng currentLocation) {
        super(R.layout.item_collection, data);
        this.currentLocation=currentLocation;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean.ResultBean item) {


        if (isEditMode()) {
            helper.getView(R.id.collection_check_im).setVisibility(View.VISIBLE);
            ((CheckImageview) helper.getView(R.id.collection_check_im)).setChecked(item.isChecked());
            helper.getView(R.id.collection_navigation_im).setEnabled(false);
            helper.getView(R.id.collection_collection_tv).setEnabled(false);
        } else {
            helper.getView(R.id.collection_navigation_im).setEnabled(true);
            helper.getView(R.id.collection_collection_tv).setEnabled(true);
            helper.getView(R.id.collection_check_im).setVisibility(View.GONE);
            // Child clicks for navigation and the collection toggle are registered only outside
            // edit mode, where those views are enabled.
            helper.addOnClickListener(R.id.collection_navigation_im)
                    .addOnClickListener(R.id.collection_collection_tv);
        }
        helper.setText(R.id.collection_name_tv,item.getPoiName())
                .setText(R.id.collection_location_name_tv,item.getPoiAddress())
                .setText(R.id.collection_tag_rtv,item.getPoiCategoryName());
       ((CheckImageview) helper.getView(R.id.collection_check_im2)).setChecked(item.isCollectionChecked());


        String poiCoordinate=item.getPoiCoordinate();
        // Cleared first so that a recycled row never shows the previous item's distance when this
        // item's coordinate cannot be used.
        helper.setText(R.id.collection_distance_tv, "");
        try {
            // When this check on poiCoordinate holds, the row keeps a blank distance and a message
            // is shown during binding.
            if(cn.droidlover.xdroidmvp.e.b_2.c_2.a(poiCoordinate)){
                T.showToastSafe("未能获取到经纬度");
                return;
            }

            // poiCoordinate is read as latitude then longitude. For example, "31.2,121.5" gives ll
            // = {"31.2","121.5"} and a target of LatLng(31.2, 121.5). A value without a comma
            // throws ArrayIndexOutOfBoundsException, and a non-number throws
            // NumberFormatException; both are caught below.
            String[] ll=poiCoordinate.split(",");

            LatLng target = new LatLng(Double.parseDouble(ll[0]),Double.parseDouble(ll[1]));
            a_2.e(Double.parseDouble(ll[0])+"-----"+Double.parseDouble(ll[1])+"----"+poiCoordinate+
                    "-----"+currentLocation.longitude+"----"+currentLocation.latitude);
            // AMapUtils.calculateLineDistance gives the straight-line distance in metres between
            // the two points, and DistanceUtil.formateDistance turns it into display text.
            helper.setText(R.id.collection_distance_tv,  DistanceUtil.formateDistance(AMapUtils.calculateLineDistance(currentLocation, target) ));


        }catch (Exception e){
            // Any failure leaves the distance text blank, and the exception text is passed to
            // a_2.e.
            a_2.e(e.toString());
        }


    }
}
