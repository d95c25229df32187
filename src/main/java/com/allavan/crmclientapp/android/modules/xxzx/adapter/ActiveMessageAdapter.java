/*
 * Fills item_active_message rows from MessageNewsBean items. Each row shows the creation date
 * formatted two ways, the title, a detail color that follows the read state, and an image fetched
 * by imgId. BaseQuickAdapter calls convert for each shown row; convert casts the untyped item and
 * passes it to bindItem.
 */
package com.allavan.crmclientapp.android.modules.xxzx.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.d.e;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.xxzx.bean.MessageNewsBean;
import com.allavan.crmclientapp.android.util.utils.DateUtil;
import com.allavan.crmclientapp.android.util.utils.UIUtils;

import java.util.List;

/**
 * 活动消息的适配器
 */
public class ActiveMessageAdapter extends BaseQuickAdapter {

    private List<MessageNewsBean> messages;
    public ActiveMessageAdapter(@Nullable List data) {
        super(R.layout.item_active_message, data);
        messages=data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder,(MessageNewsBean)o);
    }

    protected void bindItem(final BaseViewHolder holder, MessageNewsBean data) {
        // The detail text is colorPrimary when c_2.a returns true for readState or readState is
        // "0", and gray otherwise, so "0" gives colorPrimary and "1" gives gray. The content and
        // delete views are registered for the adapter's child-click callback, which the owning
        // screen handles.
        holder.setText(R.id.active_message_top_date_tv, cn.droidlover.xdroidmvp.e.b_2.a_2.a(DateUtil.formatTime(data.getCreateDate()))).
        setText(R.id.active_message_title_tv,data.getTitle()).
        setText(R.id.active_message_date_tv,cn.droidlover.xdroidmvp.e.b_2.a_2.g(DateUtil.formatTime(data.getCreateDate()))).
        setTextColor(R.id.active_message_detail_tv, UIUtils.getColor((cn.droidlover.xdroidmvp.e.b_2.c_2.a(data.getReadState())||data.getReadState().equals("0")?R.color.colorPrimary: R.color.gray))).
                addOnClickListener(R.id.ll_item_msg_content).addOnClickListener(R.id.tv_item_msg_delet);

        ImageView imageView=holder.getView(R.id.active_message_im);
        com.d.b.a_2.e(data.getImgId()+"------imageId");
        e.a().c(imageView,data.getImgId());

    }
}
