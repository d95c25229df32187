/*
 * Supplies tag strings to a flow tag layout as tag_item views and tells it, through
 * isSelectedPosition, which tags start selected. The tags live in a list owned by the adapter,
 * which setTags replaces and addTags extends, and both trigger a redraw.
 */
package com.allavan.crmclientapp.android.modules.t_nearby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.widget.flowtaglayout.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseAdapter implements OnInitSelectedPosition {

    /**
     * Owned by the adapter; callers' lists are copied in, never kept.
     */
    private final List<String> tags;
    private final Context context;

    public TagAdapter(Context context) {
        this.context = context;
        tags = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored; inflating with a null
        // parent means the XML root's layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.tag_item, null);
        TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
        tvTag.setText(tags.get(position));
        return view;
    }

    public void addTags(List<String> tags) {
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    public void setTags(List<String> tags) {
        this.tags.clear();
        addTags(tags);
    }

    /**
     * Does not notify, so the shown tags stay until the next notifyDataSetChanged.
     */
    public void clearTags() {
        this.tags.clear();
    }

    // 偶数位置默认选中
    @Override
    public boolean isSelectedPosition(int position) {
        // Example: positions 0, 2 and 4 return true, and positions 1 and 3 return false.
        return position % 2 == 0;
    }
}
