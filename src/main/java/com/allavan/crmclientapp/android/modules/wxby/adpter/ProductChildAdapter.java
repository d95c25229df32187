/*
 * Shows product parameters as read-only rows of the same child layout the expandable maintenance
 * list uses, filling name, label and price from each ProductpramVOSBean.
 */
package com.allavan.crmclientapp.android.modules.wxby.adpter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.wxby.bean.ProductsBean;

import java.util.List;

/**
 * 维修订单子项适配器
 */
public class ProductChildAdapter extends BaseQuickAdapter {
    private List<ProductsBean.ProductpramVOSBean> products;//商品参数

    public ProductChildAdapter(@Nullable List data) {
        super(R.layout.reservationmaintenance_child_item, data);
        products=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be ProductpramVOSBean instances, or the cast throws.
        convertProduct(helper, (ProductsBean.ProductpramVOSBean) item);
    }

    protected void convertProduct(BaseViewHolder helper, ProductsBean.ProductpramVOSBean item) {
        // A price of 128 shows as "¥128".
        helper.setText(R.id.product_name_tv, item.getName())
                .setText(R.id.product_tag_rtv, item.getLabel())
                .setText(R.id.product_price_tv, "¥"+item.getPrice());
        // The indicator and selector are hidden but not removed, so the row cannot be changed here
        // yet keeps its layout.
        helper.getView(R.id.indicator_im).setVisibility(View.INVISIBLE);
        helper.getView(R.id.select_child_item_cIm).setVisibility(View.INVISIBLE);
        // The label tag is visible when the check on the label returns false, and invisible
        // otherwise.
        helper.getView(R.id.product_tag_rtv)
                .setVisibility(!cn.droidlover.xdroidmvp.e.b_2.c_2.a(item.getLabel()) ? View.VISIBLE : View.INVISIBLE);
    }
}
