/*
 * List adapter for the user's cars: each row binds one map from items, showing a masked plate
 * number or VIN, a display name, a picture, a default-car label and activation status. Four views
 * in each row carry their position as a tag and share this adapter as click listener, so every
 * click reaches CarClickCallback.click, which can tell the row by getTag() and the action by the
 * view's id. Rows are recycled through CarViewHolder, so each field's branches cover all cases and
 * no value survives from a previous car.
 */
package com.allavan.crmclientapp.android.modules.wdac.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.d.e;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.wdac.contract.WdacContract;
import com.allavan.crmclientapp.android.modules.wdac.utils.MaskTransformation;

import java.util.ArrayList;
import java.util.Map;

public class MyCarAdapter extends BaseAdapter implements View.OnClickListener {

	ArrayList<Map<String, Object>> items;
	Context context;
	LayoutInflater inflater;
	CarClickCallback callback;
	private WdacContract.ContractView carHolder;

	public MyCarAdapter(ArrayList<Map<String, Object>> items, Context context, CarClickCallback callback) {

		this.items = items;
		this.context = context;
		this.callback = callback;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so nothing is drawn instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CarViewHolder holder = new CarViewHolder();

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_myfavoritecar_layout, null);
			holder.plateView = convertView.findViewById(R.id.tv_name);
			holder.carInfoView = convertView.findViewById(R.id.tv_car_content);
			holder.carImage = convertView.findViewById(R.id.img_mycar);
			holder.defaultLabel = convertView.findViewById(R.id.tv_moren);
			holder.setDefaultView = convertView.findViewById(R.id.tv_set_moren);
			holder.deleteView = convertView.findViewById(R.id.tv_delete);
			holder.linkView = convertView.findViewById(R.id.tv_hulian);
			holder.contentLayout = convertView.findViewById(R.id.ll_item_msg_content);
			holder.activateView = convertView.findViewById(R.id.tv_jihuo);
			holder.expiredView = convertView.findViewById(R.id.tv_guoqi);
			holder.divider = convertView.findViewById(R.id.view_line);
			convertView.setTag(holder);
		} else {
			holder = (CarViewHolder) convertView.getTag();
		}
      Map<String, Object> map = items.get(position);

       //如果有车牌的话显示车牌,如果没有牌照的话显示车架号
        if (items.get(position).get("plateNumber") != null && !items.get(position).get("plateNumber").equals("")) {
			holder.plateView.setText("" + items.get(position).get("plateNumber"));
			
			//设置隐藏
			holder.plateView.setTransformationMethod(new MaskTransformation());			
		} else {
			// Reached when plateNumber is null or empty; "" + a null vin shows the text "null".
			holder.plateView.setText("" + items.get(position).get("vin"));
			
			//设置隐藏			
			holder.plateView.setTransformationMethod(new MaskTransformation());
		}

		//显示车展示名字
        if (items.get(position).get("carBasicName") != null && !items.get(position).get("carBasicName").equals("")) {
			holder.carInfoView.setText("" + items.get(position).get("carBasicName"));
		} else {
			// Clearing the text matters: a recycled row would otherwise still show the previous
			// car's name.
			holder.carInfoView.setText("");
		}
     //显示图片
        if (items.get(position).get("pic") != null && !items.get(position).get("pic").equals("")) {
			//加载图片
			e.a().c(holder.carImage, "" + items.get(position).get("pic"));
		} else {
			// Default picture for a null or empty pic, also replacing any image a recycled row
			// held.
			holder.carImage.setImageResource(R.mipmap.default_car);
		}

        //点击条目内容区域
		holder.contentLayout.setOnClickListener(this);
		// These position tags are what the callback reads to find the row; they are reset on every
		// bind so recycled rows report their new position.
		holder.contentLayout.setTag(position);
        //设为默认车辆
		holder.setDefaultView.setOnClickListener(this);
		holder.setDefaultView.setTag(position);
        //点击删除车辆
		holder.deleteView.setOnClickListener(this);
		holder.deleteView.setTag(position);
        //点击激活车辆
		holder.activateView.setOnClickListener(this);
		holder.activateView.setTag(position);

        // 是否为默认车辆
        if (items.get(position).get("vehicleState") != null && !items.get(position).get("vehicleState").equals("")) {
            // Compared with equals on the raw map value, not its toString(), so only the String
            // "1" shows the label; an Integer 1 would leave it hidden.
            if (items.get(position).get("vehicleState").equals("1")) {
                holder.defaultLabel.setVisibility(View.VISIBLE);
            } else {
                holder.defaultLabel.setVisibility(View.GONE);
            }

        } else {
            holder.defaultLabel.setVisibility(View.GONE);
        }
       //判断车辆是否已经激活
        if (items.get(position).get("tState") != null  && !items.get(position).get("tState").equals("")) {
            // tState is compared via toString(), so both "1" and an Integer 1 match: "1" shows the
            // activated style, "2" the pending style, anything else hides the four status views.
            if(items.get(position).get("tState").toString().equals("1")){
                holder.linkView.setVisibility(View.VISIBLE);
                holder.activateView.setVisibility(View.VISIBLE);
                holder.activateView.setText("已激活");
                holder.activateView.setBackgroundColor(context.getResources().getColor(R.color.color_e7f6fa));
                holder.activateView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.expiredView.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
            }else if(items.get(position).get("tState").toString().equals("2")){
                holder.linkView.setVisibility(View.VISIBLE);
                holder.activateView.setVisibility(View.VISIBLE);
                holder.activateView.setText("待激活");
                holder.activateView.setBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5));
                holder.activateView.setTextColor(context.getResources().getColor(R.color.color_3d3d3d));
                holder.expiredView.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
            }else {
                // Other values, such as "0", hide the link, activate, expired and divider views
                // together.
                holder.linkView.setVisibility(View.GONE);
                holder.activateView.setVisibility(View.GONE);
                holder.expiredView.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            }

        }else {
            // Same hiding for a missing or empty tState, so a recycled row never keeps status
            // views from a car that had them.
            holder.linkView.setVisibility(View.GONE);
            holder.activateView.setVisibility(View.GONE);
            holder.expiredView.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }
		return convertView;
	}

	@Override
	public void onClick(View v) {		
		// One handler for contentLayout, setDefaultView, deleteView and activateView; the callback
		// receives the tapped view itself.
		callback.click(v);	
	}

	/**
	 * Holds a row's views so recycled rows skip findViewById; a fresh holder is built on each call
	 * but replaced by the tag when a view is reused.
	 */
	class CarViewHolder {
		ImageView carImage;
		TextView plateView;
		TextView defaultLabel; // 默认车辆标签
		TextView carInfoView;
		TextView setDefaultView;
		TextView deleteView;
		TextView linkView;
		LinearLayout contentLayout;
		TextView activateView;// 是否激活
		TextView expiredView;// 是否过期
		ImageView divider;// 竖线
	}

	/**
	 * Receives the tapped view; its getTag() holds the row position as an Integer set in getView.
	 */
	public interface CarClickCallback {
		void click(View view);

	}
}
