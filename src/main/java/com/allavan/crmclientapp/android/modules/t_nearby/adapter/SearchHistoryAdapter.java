/*
 * Shows each search history string as one item_searchmap_history row, written into historty_tv.
 */
package com.allavan.crmclientapp.android.modules.t_nearby.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindHistory(helper, item);
    }
    public SearchHistoryAdapter(@Nullable List<String> data) {
        super(R.layout.item_searchmap_history,data);
    }
    /**
     * Sets only the text; no child click targets are registered for the row.
     */
    protected void bindHistory(BaseViewHolder helper, String item) {
        helper.setText(R.id.historty_tv,item);
    }
}
