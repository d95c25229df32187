/*
 * Shows the user's bound cars in a pull-to-refresh list that VehicleManagePresenter fills. A
 * reload is requested on creation, on each swipe and on every resume, so the list is fresh after
 * returning from AddMyCarActivity. The presenter answers through showList, which either shows the
 * rows or swaps in the empty-state layout, and through showLoading and hideLoading, which drive
 * the refresh spinner. Tapping a row, handled in MyCarAdapter, returns that car to the caller with
 * result code 10001.
 */
package com.allavan.crmclientapp.android.modules.tjgc.activity;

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
import com.allavan.crmclientapp.android.modules.tjgc.adapter.MyCarAdapter;
import com.allavan.crmclientapp.android.modules.wdac.activity.AddMyCarActivity;
import com.allavan.crmclientapp.android.modules.wdac.contract.RecordContract;
import com.allavan.crmclientapp.android.modules.wdac.presenter.VehicleManagePresenter;
import com.allavan.crmclientapp.android.util.utils.UIUtils;

import java.util.ArrayList;
import java.util.Map;

public class WdacListActivity extends BaseActivity implements RecordContract.RecordView {
    private LinearLayout backLayout;
    private ImageView backImage;
    private ListView listView;
    ArrayList<Map<String, Object>> cars = new ArrayList<>();
    private TextView manageText;
    private LinearLayout unboundLayout;
    private TextView addCarText;
    MyCarAdapter carAdapter;
    SwipeRefreshLayout refreshLayout;
    Intent intent;
    private VehicleManagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdac_layout);
        initViews();
    }

    private void initViews() {
        // The view is set and attached before any refresh call, so the presenter has a view to
        // report to.
        presenter = new VehicleManagePresenter();
        presenter.setView(this);
        presenter.attachView();
        backImage = (ImageView) findViewById(R.id.back_img);
        listView = (ListView) findViewById(R.id.lv);
        manageText = (TextView) findViewById(R.id.tv_gl);
        addCarText = (TextView) findViewById(R.id.tv_addcar);
        unboundLayout = (LinearLayout) findViewById(R.id.ll_weibangding);
        backLayout = (LinearLayout) findViewById(R.id.ll_backLayout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WdacListActivity.this.finish();
            }
        });
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.all_booking_swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(UIUtils.getColor(R.color.colorPrimary));

        // A refresh also runs in onResume, which follows onCreate, so the first display asks for
        // data twice.
        presenter.refresh();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
        // The adapter shares the cars list, which showList refills in place.
        carAdapter = new MyCarAdapter(cars, this);
        listView.setAdapter(carAdapter);

        addCarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WdacListActivity.this, AddMyCarActivity.class);
                WdacListActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected String getPageTitle() {
        return "爱车列表";
    }

    @Override
    public void setPresenter(RecordContract.RecordPresenter callback) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        presenter.detachView();
    }

    @Override
    public void showList(ArrayList<Map<String, Object>> carList) {
        // An empty result only hides the list; cars keeps its previous rows, which come back into
        // view with the next non-empty load.
        if (carList.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            unboundLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            unboundLayout.setVisibility(View.GONE);
            // Refilled in place so the adapter, which holds this list instance, sees the new rows.
            this.cars.clear();
            this.cars.addAll(carList);
            carAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showLoading() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, for example after a car is
        // added.
        presenter.refresh();
    }
}
