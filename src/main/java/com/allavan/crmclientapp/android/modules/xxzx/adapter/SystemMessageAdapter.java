/*
 * Fills item_system_message rows from MessageNewsBean items: a greeting placed before the content,
 * the creation date formatted two ways, the title, and a detail color that follows the read state.
 * convert casts each item and passes it to bindItem. The content view gets click and long-click
 * hooks and the delete view a click hook, all handled by the owning screen.
 */
package com.allavan.crmclientapp.android.modules.xxzx.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.xxzx.bean.MessageNewsBean;
import com.allavan.crmclientapp.android.util.utils.DateUtil;
import com.allavan.crmclientapp.android.util.utils.UIUtils;

import java.util.List;

/**
 * 系统消息的适配器
 */
public class SystemMessageAdapter extends BaseQuickAdapter {


    private List<MessageNewsBean> messages;
    public SystemMessageAdapter(@Nullable List data) {
        super(R.layout.item_system_message, data);
        messages=data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder,(MessageNewsBean)o);
    }

    protected void bindItem(final BaseViewHolder holder, MessageNewsBean data) {
        com.d.b.a_2.e(messages.size()+"数据的长度");
        // When c_2.a returns true for sex, the general customer greeting is used, followed by a
        // blank line. Otherwise "0" selects the greeting for a woman and any other value the one
        // for a man, followed by one newline, so sex "1" gives 尊敬的先生: before the content.
        String content = "";
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(data.getSex())){
            content="尊敬的客户:\n\n"+data.getContent();
        }else{
            content="尊敬的"+(data.getSex().equals("0")?"女士":"先生")+":\n"+data.getContent();
        }
        // The color follows the same rule as the activity adapter: readState "0", or any value for
        // which c_2.a returns true, gives colorPrimary, and everything else gives gray.
        holder.setText(R.id.system_message_top_date_tv, cn.droidlover.xdroidmvp.e.b_2.a_2.a(DateUtil.formatTime(data.getCreateDate()))).
        setText(R.id.system_message_title_tv,data.getTitle()).
        setText(R.id.system_message_date_tv,cn.droidlover.xdroidmvp.e.b_2.a_2.g(DateUtil.formatTime(data.getCreateDate()))).
        setTextColor(R.id.system_message_detail_tv, UIUtils.getColor((cn.droidlover.xdroidmvp.e.b_2.c_2.a(data.getReadState())||data.getReadState().equals("0")?R.color.colorPrimary: R.color.gray))).

        setText(R.id.system_message_content_tv,content).addOnClickListener(R.id.ll_item_msg_content).
                addOnLongClickListener(R.id.ll_item_msg_content).
                addOnClickListener(R.id.tv_item_msg_delet);
    }
}
