/*
 * Lists products for a type id and car type passed in by the starting intent, and returns the
 * tapped product to the caller. initData reads the extras and asks the presenter to load.
 * showProducts fills the shared list the adapter was built on. onItemClick stamps the incoming
 * checkStatus on the chosen item and sends it back with result code 28.
 */
package com.allavan.crmclientapp.android.modules.wxby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xdroidmvp.mvp.h;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.d.b.a_2;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListActivity;
import com.allavan.crmclientapp.android.modules.wxby.adpter.ProductChildAdapter;
import com.allavan.crmclientapp.android.modules.wxby.presenter.ChangeProductListPresenter;
import com.allavan.crmclientapp.android.modules.wxby.bean.ProductsBean;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.UIUtils;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class ChangeProductListActivity extends BaseListActivity {


    /**
     * Query keys for the product load, set from the intent in initData and reused by refreshData.
     */
    private String typeId="";
    private String carType="";
    private boolean checkStatus=false;

    private List<ProductsBean.ProductpramVOSBean> productList = new ArrayList<>();


    @Override
    protected h createPresenter(CompositeSubscription presenterArgs) {
        return  createProductPresenter(presenterArgs);
    }



    @Override
    protected void initData() {
        tvLayerHead.setText("更换产品");

        // A 2dp top margin is applied when the container's layout params support margins.
        ViewGroup.LayoutParams layoutParams = srlList.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, UIUtils.dip2px(2), 0, 0);
        } else {
            new ViewGroup.MarginLayoutParams(layoutParams).setMargins(0, UIUtils.dip2px(2), 0, 0);
        }
        rvList.setLayoutParams(layoutParams);
        srlList.setBackgroundResource(R.color.regis_bg);




        // getStringExtra returns null for a missing key, which replaces the empty defaults.
        // checkStatus falls back to false.
        typeId=getIntent().getStringExtra("typeId");
        carType=getIntent().getStringExtra("carType");
        checkStatus=getIntent().getBooleanExtra("checkStatus",false);
        a_2.e(typeId+"----typeId-------carType"+carType);

        ((ChangeProductListPresenter) getPresenter()).loadProducts(typeId,carType);

    }


    protected ChangeProductListPresenter createProductPresenter(CompositeSubscription presenterArgs) {

        return new ChangeProductListPresenter(presenterArgs);
    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ProductChildAdapter(productList);
    }


    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }


    /**
     * Pull-to-refresh is off, so refreshData just repeats the same load with the stored keys.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected void refreshData() {
        ((ChangeProductListPresenter) getPresenter()).loadProducts(typeId,carType);
    }

    @Override
    protected void initEmptyView() {
    }


    @Override
    protected String getTitleText() {
        return "更换产品";
    }


    public void showProducts(List<ProductsBean.ProductpramVOSBean> list) {

        if(cn.droidlover.xdroidmvp.e.b_2.c_2.a(list)){
            return;
        }

        // The list is emptied and refilled in place because the adapter holds this same list
        // instance. Assigning a new list would leave the adapter showing stale rows.
        productList.clear();
        productList.addAll(list);


        adapter.notifyDataSetChanged();

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // The chosen bean is changed in place before being serialized, so the caller receives the
        // checkStatus this screen was started with.
        productList.get(position).setCheckStatus(checkStatus);
        bundle.putSerializable(Constant.CHANGE_PRODUCT_KEY, productList.get(position));
        intent.putExtras(bundle);
        setResult(28, intent);
        finish();

    }
}
