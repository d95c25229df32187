/*
 * Shows one vehicle's maintenance history in a list with pull-to-refresh. The starting intent
 * supplies vin, page size (default 10), page number (default 1), plate number and picture URL. The
 * vin and paging values go to a MaintainListPresenter, and the plate and picture go to the
 * MaintainAdapter. The presenter replies through showMaintain and drives the refresh spinner
 * through showLoading and hideLoading.
 */
package com.allavan.crmclientapp.android.modules.wdac.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.wdac.adapter.MaintainAdapter;
import com.allavan.crmclientapp.android.modules.wdac.contract.MaintainContract;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.MaintainDto;
import com.allavan.crmclientapp.android.modules.wdac.presenter.MaintainListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养历史
 */

public class BaoYangListActivity extends BaseActivity implements MaintainContract.MaintainView {



    MaintainListPresenter maintainPresenter;

    private LinearLayout backLayout;
    private TextView titleView;
    private ListView listView;
    private ImageView emptyView;

    String vin,plateNumber,picUrl;
    /**
     * Read once from the intent and never changed here, so each refresh asks for the same page.
     */
    int pageSize,currentPage;


    /**
     * Shared with maintainAdapter and refilled in place rather than replaced, so the adapter keeps
     * seeing the same list.
     */
    List<MaintainDto> maintainList =new ArrayList<>();
    MaintainAdapter maintainAdapter;
    SwipeRefreshLayout refreshLayout;


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_baoyang_list);

        initViews();
    }


    private void initViews() {
        backLayout = findViewById(R.id.back_layout);
        titleView = findViewById(R.id.tv_layer_head);
        listView = findViewById(R.id.lv_baoyang);
        emptyView = findViewById(R.id.ll_wushuju);
        refreshLayout = findViewById(R.id.all_booking_swipeRefreshLayout);

        // The lambda reads maintainPresenter when a refresh happens, so the presenter created
        // below is the one used.
        refreshLayout.setOnRefreshListener(() -> {
            // Paging values go as strings, e.g. "10" and "1" with the defaults.
            maintainPresenter.bindMaintain(vin, pageSize + "", currentPage + "");
        });
        Intent intent = getIntent();
        vin = intent.getStringExtra("vin");
        pageSize = intent.getIntExtra("pageSize",10);
        currentPage =intent.getIntExtra("currentPage",1);
        plateNumber  = intent.getStringExtra("plateNumber");
        picUrl = intent.getStringExtra("pic");
        maintainPresenter = new MaintainListPresenter();
        maintainPresenter.setView(this);
        maintainPresenter.attachView();
        maintainPresenter.bindMaintain(vin, pageSize + "", currentPage + "");
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setText("保养历史");
        maintainAdapter = new MaintainAdapter(maintainList,this,plateNumber,picUrl);
        listView.setAdapter(maintainAdapter);
    }

    @Override
    public void showMaintain(List<MaintainDto> list) {
        // An empty list hides the ListView and shows the empty image; a non-empty one swaps its
        // items into maintainList, restores visibility and refreshes the adapter.
        if (list.size() == 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {

            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            maintainList.clear();
            maintainList.addAll(list);
            maintainAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        // The swipe layout's spinner is the loading indicator, set and cleared by the presenter.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void setPresenter(MaintainContract.MaintainPresenter maintainPresenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected String getPageTitle() {
        // This title differs from the header text set in initViews.
        return "保养列表";
    }

}
