/*
 * Shows the user's order list in a ListView. The list is backed by an OrderAdapter over one shared
 * list, with a swipe-refresh indicator for loading and a layout for the empty state. initViews
 * binds the views and wires the back button and item clicks. It then creates an
 * OrderPresenterImpl, attaches this activity and asks it to load orders. Results come back through
 * showOrders, and loading state through showLoading and hideLoading. Tapping an order opens
 * XsddcxDetailActivity with that order's fields as extras, and onDestroy detaches the presenter.
 */
package com.allavan.crmclientapp.android.modules.xsddcx.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.xsddcx.adapter.OrderAdapter;
import com.allavan.crmclientapp.android.modules.xsddcx.contract.OrderContract;
import com.allavan.crmclientapp.android.modules.xsddcx.model.entity.XsddcxDataEntity;
import com.allavan.crmclientapp.android.modules.xsddcx.presenter.OrderPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class XsddcxActivity extends BaseActivity implements OrderContract.OrderView {

    private LinearLayout backLayout;
    private TextView titleView;
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout emptyLayout;

    private OrderAdapter adapter;
    private OrderPresenterImpl presenter;

    /**
     * The adapter is given this same list instance, so showOrders refills it in place instead of
     * replacing it.
     */
    private List<XsddcxDataEntity> orders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xsddcx);
        initViews();
    }

    @SuppressLint("ResourceAsColor")
    private void initViews() {
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleView = (TextView) findViewById(R.id.tv_layer_head);
        listView = (ListView) findViewById(R.id.lv);
        backLayout.setOnClickListener(v -> {
            finish();
        });
        titleView.setText("我的订单");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        adapter = new OrderAdapter(orders, this);
        listView.setAdapter(adapter);

        setupItemClick();

        // The presenter gets this view and is attached before loadOrders is called. onDestroy
        // later detaches it.
        presenter = new OrderPresenterImpl();
        presenter.setView(this);
        presenter.attachView();
        presenter.loadOrders();
    }

    private void setupItemClick() {
        // The click position indexes orders directly, which matches the adapter's rows because
        // both use the same list.
        listView.setOnItemClickListener((parent, view, position, id) -> {

            // The keys vin, acceptOrderTime, picUrl and status are the ones XsddcxDetailActivity
            // reads back with getStringExtra.
            Intent intent = new Intent(this, XsddcxDetailActivity.class);
            intent.putExtra("vin", orders.get(position).getVin());
            intent.putExtra("acceptOrderTime", orders.get(position).getAcceptOrderTime());
            intent.putExtra("picUrl", orders.get(position).getPicUrl());
            intent.putExtra("status", orders.get(position).getOrderStatus());

            startActivity(intent);

        });
    }

    @Override
    public void showOrders(List<XsddcxDataEntity> xsddcxDataEntities) {

        // A null or empty result hides the list and shows the empty layout, and leaves any orders
        // loaded earlier in the list.
        if (xsddcxDataEntities == null || xsddcxDataEntities.size() == 0) {
            showEmpty();
            return;
        }

        // Clearing before addAll replaces the contents instead of appending. notifyDataSetChanged
        // then redraws the rows from the updated list.
        orders.clear();
        orders.addAll(xsddcxDataEntities);
        adapter.notifyDataSetChanged();
    }

    private void showEmpty() {
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // refreshLayout is only assigned in initViews, so a loading call made before then does
        // nothing.
        if (refreshLayout == null) return;
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (refreshLayout == null) return;
        refreshLayout.setRefreshing(false);
    }

    /**
     * Left empty because the presenter is created and held directly in initViews.
     */
    @Override
    public void setPresenter(OrderContract.OrderPresenter presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected String getPageTitle() {
        return "我的订单";
    }
}
