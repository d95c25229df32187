/*
 * List adapter for maintenance history rows: each MaintainDto supplies a site name, description
 * and date, and every row shows the same car image from the constructor's URL, or a default car
 * picture when that URL is null or empty. Views are inflated once per row and reused through a
 * holder stored in the view tag.
 */
package com.allavan.crmclientapp.android.modules.wdac.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.d.e;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.MaintainDto;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MaintainAdapter extends BaseAdapter{

	List<MaintainDto> maintains;
	Context context;
	LayoutInflater inflater;
	String title;
	String imageUrl;

	public MaintainAdapter(List<MaintainDto> maintains, Context context, String title, String url) {
		super();
		this.maintains = maintains;
		this.context = context;
		this.title=title;
		this.imageUrl=url;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		com.d.b.a_2.e(maintains==null?0:maintains.size()+"----");
		// A null list counts as empty, so the list shows no rows instead of failing.
		return maintains != null ?maintains.size():0;
	}

	@Override
	public Object getItem(int position) {
		return maintains==null?null:maintains.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MaintainViewHolder holder = new MaintainViewHolder();
		
		if(convertView==null){
			convertView=inflater.inflate(R.layout.item_baoyanghistory,null);
			holder.carImage = convertView.findViewById(R.id.img_mycar);
			holder.nameView=convertView.findViewById(R.id.tv_name);
			holder.timeView=convertView.findViewById(R.id.tv_time);
			holder.contentView=convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);	
		}else{
			holder = (MaintainViewHolder)convertView.getTag();	
		}
					
		MaintainDto element=maintains.get(position);	
		holder.nameView.setText(maintains.get(position).getSiteName());	
		holder.contentView.setText(maintains.get(position).getDescription());
		// Keeps the first ten characters, e.g. "yyyy-MM-dd" out of "yyyy-MM-dd HH:mm:ss";
		// maintainDate must be non-null and at least ten characters long.
		holder.timeView.setText(maintains.get(position).getMaintainDate().substring(0,10));
		if(imageUrl!=null && !imageUrl.equals("")){
			//加载图片
			e.a().c(holder.carImage,""+imageUrl);
		}else{
			// The else branch is needed because a recycled row would otherwise keep the previous
			// image.
			holder.carImage.setImageResource(R.mipmap.default_car);
		}
				
		return convertView;
	}
	
	class MaintainViewHolder{
		CircleImageView carImage;
		TextView nameView;
		TextView timeView;
		TextView contentView;	
	}
}
