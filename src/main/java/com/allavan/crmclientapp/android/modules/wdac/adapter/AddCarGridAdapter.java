/*
 * Grid adapter that shows the "text" value of each map in items as a clickable label and forwards
 * every click to an ItemClickCallback. Each label is tagged with its position, so the callback can
 * read v.getTag() to find which item was chosen.
 */
package com.allavan.crmclientapp.android.modules.wdac.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;

import java.util.List;
import java.util.Map;

public class AddCarGridAdapter extends BaseAdapter implements View.OnClickListener {

	LayoutInflater inflater;
	protected List<Map<String, Object>> items;
	ItemClickCallback callback;
	private Context context;

	public AddCarGridAdapter(Context context, List<Map<String, Object>> items,  ItemClickCallback callback) {
        this.context = context;
		this.items = items;
		this.callback = callback;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {		
		// items must not be null; the constructor stores it without a check.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		GridViewHolder holder = new GridViewHolder();
		if(convertView==null){		
	        
			convertView = inflater.inflate(R.layout.item_gridview_addcar_popwindow, null);
			holder.textView = convertView.findViewById(R.id.tv_item);		
			holder.textView.setOnClickListener(this);
			convertView.setTag(holder);
		}else{
			holder = (GridViewHolder)convertView.getTag();
		}
		// Set on every call, not only on inflate, because recycled views would otherwise keep the
		// position they were first bound to.
		holder.textView.setTag(position);
		// Each map needs a non-null "text" entry, since toString() is called on it directly.
		holder.textView.setText(items.get(position).get("text").toString());				
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		callback.onItemClick(v);
	}

	class GridViewHolder {
		TextView textView;
	}
	
	public interface ItemClickCallback{
		void onItemClick(View v);
	}
}
