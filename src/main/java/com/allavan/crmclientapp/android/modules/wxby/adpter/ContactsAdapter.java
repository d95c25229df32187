/*
 * Binds one contact per row of add_contacts_item: name, phone, default badge and check mark, all
 * read from ContactsListBean. It also registers child clicks for the row body and for its
 * set-default and delete views.
 */
package com.allavan.crmclientapp.android.modules.wxby.adpter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.wxby.bean.ContactsListBean;
import com.allavan.crmclientapp.android.widget.CheckImageview;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter {
    private List<ContactsListBean> contacts;//联系人

    public ContactsAdapter(@Nullable List data) {
        super(R.layout.add_contacts_item, data);
        contacts=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a ContactsListBean, or this cast throws ClassCastException.
        convertContact(helper,(ContactsListBean)item);
    }

    protected void convertContact(BaseViewHolder helper, ContactsListBean item) {
        helper.setText(R.id.item_contacts_name_tv, item.getContactName())
                .setText(R.id.item_contacts_num_tv, item.getPhone())
                .addOnClickListener(R.id.content_view_rrl)
                .addOnClickListener(R.id.tv_set_moren)
                .addOnClickListener(R.id.tv_delete);
        // Only state 1 shows the badge; INVISIBLE, not GONE, keeps its space in the row.
        if (item.getDefaultState()==1) {
            helper.getView(R.id.item_contacts_status_rtv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_contacts_status_rtv).setVisibility(View.INVISIBLE);
        }
        ((CheckImageview)helper.getView(R.id.contacts_chi)).setChecked(item.isCheckStatus());
    }
}
