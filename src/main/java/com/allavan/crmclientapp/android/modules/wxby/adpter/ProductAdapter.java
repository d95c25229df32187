/*
 * Fills each row of product_list_item with a product's name and its price prefixed by the yuan
 * sign. convert casts the untyped list item to ProductsBean.ProductpramVOSBean and delegates to
 * bindProduct.
 */
package com.allavan.crmclientapp.android.modules.wxby.adpter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.wxby.bean.ProductsBean;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter {

    private List<ProductsBean.ProductpramVOSBean> products;

    public ProductAdapter(@Nullable List data) {
        super(R.layout.product_list_item, data);
        products = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProduct(helper, (ProductsBean.ProductpramVOSBean) item);
    }

    protected void bindProduct(BaseViewHolder helper, ProductsBean.ProductpramVOSBean headerBean) {
        // The price is concatenated after "¥", e.g. a getPrice() of 99.5 shows ¥99.5.
        helper.setText(R.id.product_name_tv, headerBean.getName())
                .setText(R.id.product_price_tv, "¥" + headerBean.getPrice());
    }
}
