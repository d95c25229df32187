/*
 * Lists the vehicles for the repair-progress query. The activity creates a WxjdcxPresenter,
 * registers itself with it and calls presenter.hideLoading() on every resume and on each
 * pull-to-refresh. The callbacks it implements drive the screen: showLoading and loadVehicles turn
 * the refresh spinner on and off, and showVehicles fills the list that CarListAdapter reads.
 * Tapping a row opens WXCarWebActivity with that row's code. onDestroy detaches the presenter.
 */
package com.allavan.crmclientapp.android.modules.wxjdcx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.wxjdcx.adapter.CarListAdapter;
import com.allavan.crmclientapp.android.modules.wxjdcx.contract.WxjdcxContract;
import com.allavan.crmclientapp.android.modules.wxjdcx.presenter.WxjdcxPresenter;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.util.utils.UIUtils;

import java.util.ArrayList;
import java.util.Map;

public class WXJDCXActivity extends BaseActivity implements AdapterView.OnItemClickListener, WxjdcxContract.Presenter {

    private LinearLayout noDataLayout,backLayout;
    private TextView hintText;
    private ListView listView;
    private ImageView noDataImage;
    /**
     * The adapter holds this same list object. It must be changed in place, because assigning a
     * new list here would leave the adapter showing the old one.
     */
    ArrayList<Map<String, Object>> dataList = new ArrayList<>();
    CarListAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    private WxjdcxPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxjdcx);
        initViews();
    }

    private void initViews() {
        // The view is registered and the presenter attached before onResume first calls
        // hideLoading.
        presenter = new WxjdcxPresenter();
        presenter.setView(this);
        presenter.attachView();
        listView = (ListView) findViewById(R.id.lv);
        hintText = (TextView) findViewById(R.id.tv_gl);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_weibangding);
        backLayout = (LinearLayout) findViewById(R.id.ll_backLayout);
        noDataImage = (ImageView) findViewById(R.id.without_data_im);
        noDataImage.setImageResource(R.mipmap.no_repair);
        backLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
        );
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.all_booking_swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(UIUtils.getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh makes the same presenter call as onResume.
                presenter.hideLoading();
            }
        });

        adapter = new CarListAdapter(dataList, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching unsubscribes the presenter's requests, undoing setView and attachView in initViews.
        presenter.detachView();
    }

    @Override
    public void showVehicles(ArrayList<Map<String, Object>> list) {
        // An empty list only swaps which container is visible. dataList keeps its old rows,
        // hidden, until a later non-empty list replaces them.
        if (list.size() == 0) {//无数据
            refreshLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            // The list is cleared and refilled in place so that the adapter, which shares
            // dataList, sees the new rows before notifyDataSetChanged.
            dataList.clear();
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Left empty. Nothing is stored from this call.
     */
    @Override
    public void setPresenter(WxjdcxContract.View2 view) {

    }

    @Override
    public void showLoading() {

        refreshLayout.setRefreshing(true);
    }

    @Override
    public void loadVehicles() {
        // loadVehicles only stops the refresh spinner that showLoading started.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A row without a "code" entry only shows a toast. Otherwise the code's toString is sent,
        // together with type "1", which gives WXCarWebActivity its coloured title bar.
        if ( dataList.get(position).get("code") !=null){
            Intent intent = new Intent(this,WXCarWebActivity.class);
            intent.putExtra("code",""+dataList.get(position).get("code").toString());
            intent.putExtra("type","1");
            startActivity(intent);
        }else{
            T.showToastSafe("数据异常,请重试");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, including when the user returns from
        // WXCarWebActivity.
        presenter.hideLoading();
    }

    @Override
    protected String getPageTitle() {
        return "维修进度查询";
    }

    @Override
    public Context getContext() {
        // The screen returns itself as the Context for the contract.
        return this;
    }
}
