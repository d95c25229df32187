/*
 * Turns a list of ChoicePic entries into grid cells, each showing an image decoded from a file
 * path and a tap-to-toggle selection icon. The adapter keeps the list reference it was given, not
 * a copy, and writes selection changes straight into those entries, so whoever holds the list sees
 * the current selection. An entry whose path is "0" renders as a blank cell without an icon.
 */
package com.allavan.crmclientapp.android.modules.jyfw.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.ChoicePic;

import java.util.List;

public class ChoicePicAdapter extends BaseAdapter {

    private List<ChoicePic> pics;
    private Context context;

    public ChoicePicAdapter(Context context, List<ChoicePic> pics) {
        this.context = context;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class GridHolder {
        private ImageView image, selectIcon;
    }

    //图片地址为"0"时显示空白项，不显示选择图标
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 加载布局
        final GridHolder holder;
        // Android hands back a previously used cell when it can, so the holder is built once per
        // inflated view and then recovered from the tag.
        if (convertView == null) {
            convertView = View.inflate(context,R.layout.item_grid,null);
            holder = new GridHolder();

            //初始化控件
            holder.image= convertView.findViewById(R.id.iv);
            holder.selectIcon= convertView.findViewById(R.id.ivSelect);

            convertView.setTag(holder);
        }
        else {
            holder = (GridHolder)convertView.getTag();
        }

        // A null path throws a NullPointerException here, since equals is called on it.
        if(pics.get(position).getPicUrl().equals("0"))
        {
            // Resource id 0 clears the image, so a reused cell doesn't keep the picture from the
            // item it showed before.
            holder.image.setImageResource(0);
            holder.selectIcon.setVisibility(View.GONE);
        }
        else
        {
            // The file is decoded again on every bind. decodeFile returns null when it can't read
            // or decode the path, and the cell then shows no image.
            Bitmap bitmap = BitmapFactory.decodeFile(pics.get(position).getPicUrl());
            holder.image.setImageBitmap(bitmap);

            holder.selectIcon.setVisibility(View.VISIBLE);

            if (pics.get(position).isSelected())
            {
                holder.selectIcon.setImageResource(R.mipmap.pz_xz);
            }
            else
            {
                holder.selectIcon.setImageResource(R.mipmap.pz_wxz);
            }

            // Rebinding replaces the listener on a reused icon, so each click acts on the current
            // position's entry. The icon is updated in place without notifyDataSetChanged.
            holder.selectIcon.setOnClickListener(v ->
            {
                if (pics.get(position).isSelected())
                {
                    //取消选中
                    pics.get(position).setSelected(false);
                    holder.selectIcon.setImageResource(R.mipmap.pz_wxz);
                }
                else
                {
                    //选中
                    pics.get(position).setSelected(true);
                    holder.selectIcon.setImageResource(R.mipmap.pz_xz);
                }
            });
        }

        return convertView;
    }
}
