/*
 * Shows each stored search-history string as the only text of one row in the
 * item_searchmap_history layout, with no other state or click handling.
 */
package com.allavan.crmclientapp.android.modules.nearby.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.R;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HistoryAdapter(@Nullable List<String> data) {
        super(R.layout.item_searchmap_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.historty_tv,item);
    }
}
