/*
 * Marker info window for a vehicle's location on an AMap map, with a button that starts route
 * guidance from the user's position to the vehicle. Each time the map asks for the window, the
 * adapter reads the address and navigation type into fields, then inflates a fresh view showing
 * the address and registers itself as the button's click handler. On click, the stored type picks
 * a driving, walking or riding route screen. Each screen gets the user's coordinates as strings
 * and the vehicle's coordinates from its position record, under the same four extra keys.
 */
package com.allavan.crmclientapp.android.modules.czdh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.czdh.activity.RideRouteCalculateActivity;
import com.allavan.crmclientapp.android.modules.czdh.activity.SingleRouteCalculateActivity;
import com.allavan.crmclientapp.android.modules.czdh.activity.WalkRouteCalculateActivity;
import com.allavan.crmclientapp.android.modules.czdh.model.entity.DaoHangEntity;
import com.allavan.crmclientapp.android.modules.nearby.bean.vehLocationVo;

public class NavInfoWindowAdapter implements View.OnClickListener, AMap.InfoWindowAdapter {

    private Context context;
    private String myLat;
    private String myLng;
    private vehLocationVo vehicle;
    private String address;
    private ImageView navButton;
    private TextView addressView;
    private LatLng position;
    private String navType;  //导航类型，1，不导航，2，驾车，3，步行，4，骑行

    public NavInfoWindowAdapter(Context context, vehLocationVo vehicle, String myLat, String myLng) {
        this.context = context;
        this.vehicle = vehicle;
        this.myLat = myLat;
        this.myLng = myLng;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // 刷新infowindow数据
        bindMarker(marker);

        // A non-null view here is used as the whole window, which is why getInfoContents can
        // return null.
        return createInfoView();
    }

    TextView titleView;
    DaoHangEntity navEntity;

    /**
     * The marker title is read first but then replaced by the vehicle's recorded address, so the
     * window shows that address whatever the marker's title is. The type comes from navEntity,
     * which has to be set before the window is shown.
     */
    private void bindMarker(Marker marker) {
        address = marker.getTitle();
        address=vehicle.getResult().getPosition().getAddress();
        navType = navEntity.getType_go();
    }

    @NonNull
    private View createInfoView() {
        View infoview = LayoutInflater.from(context).inflate(R.layout.layout_info_item, null);
        addressView = (TextView) infoview.findViewById(R.id.tv_userAddress);
        navButton = (ImageView) infoview.findViewById(R.id.img_daohang);
        addressView.setText(address);
        navButton.setOnClickListener(this);
        return infoview;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.img_daohang) {

            // Type "1" means no navigation, so the click does nothing; a type other than "1" to
            // "4" also starts nothing.
            if (navType.equals("1")) {  //不导航

            } else if (navType.equals("2")) {  //汽车导航
                Intent in = new Intent(context, SingleRouteCalculateActivity.class);
                in.putExtra("mylat", myLat);
                in.putExtra("mylng", myLng);
                in.putExtra("carlat", vehicle.getResult().getPosition().getLatitude());
                in.putExtra("carlng", vehicle.getResult().getPosition().getLongitude());
                context.startActivity(in);


            } else if (navType.equals("3")) {//步行
                Intent in = new Intent(context, WalkRouteCalculateActivity.class);
                in.putExtra("mylat", myLat);
                in.putExtra("mylng", myLng);
                in.putExtra("carlat", vehicle.getResult().getPosition().getLatitude());
                in.putExtra("carlng", vehicle.getResult().getPosition().getLongitude());
                context.startActivity(in);


            } else if (navType.equals("4")) {//骑行
                Intent in = new Intent(context, RideRouteCalculateActivity.class);
                in.putExtra("mylat", myLat);
                in.putExtra("mylng", myLng);
                in.putExtra("carlat", vehicle.getResult().getPosition().getLatitude());
                in.putExtra("carlng", vehicle.getResult().getPosition().getLongitude());
                context.startActivity(in);
            }

        }

    }
}
