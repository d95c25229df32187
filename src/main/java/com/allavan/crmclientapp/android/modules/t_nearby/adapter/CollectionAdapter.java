/*
 * Binds each saved place into an item_t_collection row with its name, location name, tag, a
 * visibility check and the straight-line distance from the location given at construction. The
 * editMode flag, set by the owning screen and followed by a notify call, switches every row
 * between a check box and active navigation and delete buttons.
 */
package com.allavan.crmclientapp.android.modules.t_nearby.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.t_nearby.bean.CollectionPageBean;
import com.allavan.crmclientapp.android.util.utils.DistanceUtil;
import com.allavan.crmclientapp.android.widget.CheckImageview;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<CollectionPageBean.CollectionGroup.CollectionLocation,BaseViewHolder> {
    /**
     * Read on every bind, so a change shows only after the adapter is notified.
     */
    private boolean editMode=false;
    /**
     * Fixed at construction; every row's distance is measured from it.
     */
    LatLng currentLocation;
    @Override
    protected void convert(BaseViewHolder helper, CollectionPageBean.CollectionGroup.CollectionLocation item) {
        bindItem(helper, item);
    }

    public CollectionAdapter(@Nullable List<CollectionPageBean.CollectionGroup.CollectionLocation> data, LatLng userlocation) {
        super(R.layout.item_t_collection, data);
        currentLocation=userlocation;
    }

    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    protected void bindItem(BaseViewHolder helper, CollectionPageBean.CollectionGroup.CollectionLocation item) {
        // In edit mode the check box shows the item's enabled flag and both buttons are disabled;
        // otherwise the check box is hidden and both buttons are enabled and registered as child
        // click targets.
        if (getEditMode()) {
            helper.getView(R.id.collection_check_im).setVisibility(View.VISIBLE);
            ((CheckImageview) helper.getView(R.id.collection_check_im)).setChecked(item.isEnabled());
            helper.getView(R.id.collection_navigation_im).setEnabled(false);
            helper.getView(R.id.collection_collection_tv).setEnabled(false);
        } else {
            helper.getView(R.id.collection_navigation_im).setEnabled(true);
            helper.getView(R.id.collection_collection_tv).setEnabled(true);
            helper.getView(R.id.collection_check_im).setVisibility(View.GONE);
            helper.addOnClickListener(R.id.collection_navigation_im).addOnClickListener(R.id.collection_collection_tv);
        }
        // The name text comes from getPhone and the location text from getCity.
        helper.setText(R.id.collection_name_tv, item.getPhone()).setText(R.id.collection_location_name_tv, item.getCity());
        // Visibility depends on getType, but the text shown is getRemark; INVISIBLE keeps the
        // tag's space in the layout.
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(item.getType())) {
            helper.getView(R.id.collection_tag_rtv).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.collection_tag_rtv).setVisibility(View.VISIBLE);
            helper.setText(R.id.collection_tag_rtv, item.getRemark());
        }

        ((CheckImageview) helper.getView(R.id.collection_check_im2)).setChecked(item.isVisible());
        // On any exception it is logged and the distance text is not set, so a recycled row keeps
        // its previous distance.
        try {
            LatLng latlng = new LatLng(item.getLatitude(), item.getLongitude());
            helper.setText(R.id.collection_distance_tv, DistanceUtil.formateDistance(AMapUtils.calculateLineDistance(currentLocation, latlng)));
            com.d.b.a_2.e(latlng.latitude+"---"+latlng.longitude+"//////"+currentLocation.latitude+"---"+currentLocation.longitude);
        } catch (Exception e) {
            com.d.b.a_2.e(e.toString());
        }
    }
}
