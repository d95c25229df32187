/*
 * Binds a list of vehicle maps to list rows. Each row shows a masked plate number, or the vin when
 * there is no plate, plus a car picture, a default badge, a connected badge and a status text. The
 * status comes either from the repair state or from the evaluation mark. Row views are reused
 * through a ViewHolder stored in the view's tag.
 */
package com.allavan.crmclientapp.android.modules.wxjdcx.adapter;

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

public class CarListAdapter extends BaseAdapter {
	/**
	 * This is the same list object the activity fills, so getCount always reflects its current
	 * size.
	 */
	ArrayList<Map<String, Object>> data;
	Context context;
	private WdacContract.ContractView view;
	LayoutInflater inflater;

	public CarListAdapter(ArrayList<Map<String, Object>> data, Context context) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of throwing.
		return data==null ? 0:data.size();
	}

	@Override
	public Object getItem(int position) {
		return data==null ? null:data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The new holder is used only for a freshly inflated row. A recycled convertView brings
		// its own holder through the tag.
		ViewHolder vh = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_wxjdcxmycar_layout, null);
			vh.plateText = (TextView) convertView.findViewById(R.id.tv_name);
			vh.carImage = (ImageView) convertView.findViewById(R.id.img_mycar);
			vh.defaultText = (TextView) convertView.findViewById(R.id.tv_moren);
			vh.connectedText = (TextView) convertView.findViewById(R.id.tv_hulian);
			vh.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_msg_content);
			vh.statusText = (TextView) convertView.findViewById(R.id.tv_zhuantai);
			vh.arrowImage = (ImageView)convertView.findViewById(R.id.img_you);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		Map<String, Object> map = data.get(position);
		// An absent or empty plateNumber falls back to the vin, and both are masked. Because of
		// the ""+ concatenation, a row with no vin either shows the text "null".
		if (data.get(position).get("plateNumber") == null || data.get(position).get("plateNumber").equals("")) {//没有车牌号接口不返回字段
			vh.plateText.setText(""+data.get(position).get("vin"));
			vh.plateText.setTransformationMethod(new MaskTransformation());
		} else {
			vh.plateText.setText(""+data.get(position).get("plateNumber"));
			vh.plateText.setTransformationMethod(new MaskTransformation());
		}

		// An absent or empty pic shows the default car image. Otherwise the pic value, as a
		// string, is passed to e.a().c together with the image view.
		if (data.get(position).get("pic") == null || data.get(position).get("pic").equals("")) {//没有这个字段接口不返回
			vh.carImage.setImageResource(R.mipmap.default_car);
		} else {
			e.a().c(vh.carImage,""+data.get(position).get("pic"));
		}

		// This check compares the raw Object with the String "1". A String "1" shows the badge,
		// but an Integer 1 does not, because Integer.equals("1") is false.
		if (data.get(position).get("vehicleState") == null || data.get(position).get("vehicleState").equals("")) {//没有这个字段接口不返回
			vh.defaultText.setVisibility(View.GONE);
		} else {
			if (data.get(position).get("vehicleState").equals("1")) {//1是默认0不是默认
				vh.defaultText.setVisibility(View.VISIBLE);
			} else {
				vh.defaultText.setVisibility(View.GONE);
			}
		}

		// Unlike vehicleState, the value is compared through toString, so both "1" and the number
		// 1 show the connected badge.
		if (data.get(position).get("tState") == null || data.get(position).get("tState").equals("")) {//没有传递字段
			vh.connectedText.setVisibility(View.GONE);
		} else {
			if (data.get(position).get("tState").toString().equals("1")) {
				vh.connectedText.setVisibility(View.VISIBLE);
			} else {
				vh.connectedText.setVisibility(View.GONE);
			}
		}

		//评价不为空，未评价为空
		if (data.get(position).get("evaluateId") == null || data.get(position).get("evaluateId").equals("")) {
			//不为空的那些状态
			if (data.get(position).get("state") == null || data.get(position).get("state").equals("")) {
				// With no evaluateId and no state, the status view is cleared and made INVISIBLE,
				// so the row keeps the space it takes up.
				vh.statusText.setVisibility(View.INVISIBLE);
				vh.statusText.setText("");
			} else {
				vh.statusText.setVisibility(View.VISIBLE);
				// States "1" to "8" map to the repair stages in order. Any other value matches no
				// case and leaves whatever text this recycled view last showed.
				switch (data.get(position).get("state").toString()){
					case "1":
						vh.statusText.setText("车辆接车");
						break;
					case "2":
						vh.statusText.setText("车间派工");
						break;
					case "3":
						vh.statusText.setText("维修中");
						break;
					case "4":
						vh.statusText.setText("维修完工");
						break;
					case "5":
						vh.statusText.setText("质检审核");
						break;
					case "6":
						vh.statusText.setText("维修结算");
						break;
					case "7":
						vh.statusText.setText("客户收款");
						break;
					case "8":
						vh.statusText.setText("车辆交车");
						break;
				}
			}
		} else {
			// An evaluateId overrides the state: a row that has been evaluated always shows "已评价".
			vh.statusText.setVisibility(View.VISIBLE);
			vh.statusText.setText("已评价");
		}
		return convertView;
	}

	/**
	 * Caches the row's views so that recycled rows skip the findViewById calls.
	 */
	class ViewHolder {
		LinearLayout contentLayout;
		TextView plateText,defaultText,connectedText,statusText;
		ImageView carImage,arrowImage;
	}
}
