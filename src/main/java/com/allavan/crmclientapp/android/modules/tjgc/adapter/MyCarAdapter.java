/*
 * Binds the user's cars to list rows. Each row shows the plate number, or the vin when there is no
 * plate, and the model name. The picture comes from "pic" or, without one, a default image. A
 * default tag appears when vehicleState is "1", and a connected tag when tState is "1". Tapping a
 * row's content area returns that car's vin, carBasicName and vehicleId to the caller with result
 * code 10001 and finishes the host activity.
 */
package com.allavan.crmclientapp.android.modules.tjgc.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.d.e;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.wdac.contract.RecordContract;
import com.allavan.crmclientapp.android.modules.wdac.utils.MaskTransformation;

import java.util.ArrayList;
import java.util.Map;

public class MyCarAdapter extends BaseAdapter {
    Activity activity;
    LayoutInflater inflater;
    ArrayList<Map<String, Object>> carList;
    private RecordContract.RecordView callback;
    Intent intent;
    /**
     * The activity must be the one started for result, because the row click sets its result and
     * finishes it.
     */
    public MyCarAdapter(ArrayList<Map<String, Object>> carList,Activity activity) {
        this.carList = carList;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }
    @Override
    public int getCount() {
        return carList==null?0:carList.size();
    }

    @Override
    public Object getItem(int i) {
        return carList==null?null:carList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new holder is kept only for an inflated view; recycled views bring their own through
        // the tag.
        ViewHolder holder = new ViewHolder();
        if (view == null) {// 如果缓存为空
            view = inflater.inflate(R.layout.item_myfavoritecar_layout2, null);
            holder.plateText = (TextView) view.findViewById(R.id.tv_name);
            holder.contentText = (TextView) view.findViewById(R.id.tv_car_content);
            holder.carImage = (ImageView) view.findViewById(R.id.img_mycar);
            holder.defaultTag=(TextView)view.findViewById(R.id.tv_moren);
            holder.setDefaultText=(TextView)view.findViewById(R.id.tv_set_moren);
            holder.deleteText=(TextView)view.findViewById(R.id.tv_delete);
            holder.connectedText=(TextView)view.findViewById(R.id.tv_hulian);
            holder.contentLayout=(LinearLayout)view.findViewById(R.id.ll_item_msg_content);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final Map<String, Object> temp = carList.get(position);
        // A null or empty plateNumber falls back to vin; both branches apply MaskTransformation to
        // the shown text.
        if(carList.get(position).get("plateNumber")==null || carList.get(position).get("plateNumber").equals("")){
            holder.plateText.setText("" + carList.get(position).get("vin"));
            holder.plateText.setTransformationMethod(new MaskTransformation());
        }else {
            holder.plateText.setText("" + carList.get(position).get("plateNumber"));
            holder.plateText.setTransformationMethod(new MaskTransformation());
        }
        if(carList.get(position).get("carBasicName")==null || carList.get(position).get("carBasicName").equals("")){
            holder.contentText.setText("");
        }else {
            holder.contentText.setText("" + carList.get(position).get("carBasicName"));
        }
        // Without a picture the default image is shown; otherwise the pic value as a string goes
        // with the image view to e.a().c.
        if (carList.get(position).get("pic")==null || carList.get(position).get("pic").equals("")){
            holder.carImage.setImageResource(R.mipmap.default_car);
        }else {
            e.a().c(holder.carImage,""+ carList.get(position).get("pic"));
        }
        if(carList.get(position).get("vehicleState")==null || carList.get(position).get("vehicleState").equals("")){
            holder.defaultTag.setVisibility(View.GONE);
        }else {
            // equals("1") on the raw object matches only the String "1"; an Integer 1 would hide
            // the tag. tState below goes through toString, so both forms match there.
            if(carList.get(position).get("vehicleState").equals("1")){
                holder.defaultTag.setVisibility(View.VISIBLE);
            }else {
                holder.defaultTag.setVisibility(View.GONE);
            }
        }
        if(carList.get(position).get("tState")==null || carList.get(position).get("tState").equals("")){
            holder.connectedText.setVisibility(View.GONE);
        }else {
            if(carList.get(position).get("tState").toString().equals("1")){
                holder.connectedText.setVisibility(View.VISIBLE);
            }else {
                holder.connectedText.setVisibility(View.GONE);
            }
        }

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent=new Intent();
                // Null values become "", so every extra is a non-null string. vehicleId is read
                // from the "saleVehicleId" key.
                intent.putExtra("vin",carList.get(position).get("vin")==null?"":""+carList.get(position).get("vin"));
                intent.putExtra("carBasicName",carList.get(position).get("carBasicName")==null?"":""+carList.get(position).get("carBasicName"));
                intent.putExtra("vehicleId",carList.get(position).get("saleVehicleId")==null?"":""+carList.get(position).get("saleVehicleId"));
                // TuiJianBuyCarActivity handles 10001 with request code 1003 by reading these
                // three extras.
                activity.setResult(10001,intent);
                activity.finish();
            }
        });
        return view;
    }

    class ViewHolder {
        TextView plateText;
        TextView contentText;
        ImageView carImage;
        TextView defaultTag;
        TextView setDefaultText;
        TextView deleteText;
        TextView connectedText;
        LinearLayout contentLayout;
    }
}
