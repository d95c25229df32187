/*
 * Finds the user's location once with the AMap client, asks the presenter for sites near it, and
 * lists them. Each site arrives as a map keyed like WdcxEntity's fields, and the list adapter
 * draws four of them. The launch mode, read once from the intent, decides what a tap does: return
 * the site as a ShopBean result, broadcast it locally and close, or open it in WdcxDetailActivity.
 */
package com.allavan.crmclientapp.android.modules.wdcx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.wdcx.contract.WdcxListContract;
import com.allavan.crmclientapp.android.modules.wdcx.model.WdcxConstants;
import com.allavan.crmclientapp.android.modules.wdcx.presenter.WdcxListPresenter;
import com.allavan.crmclientapp.android.modules.wxby.bean.ShopBean;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * 网点查询: sites near the user's location. "goto_map_list_key" picks what a tap does: 6 returns
 * the site to the booking screen, 2 and 3 broadcast it to the buy-car and trade-in forms, and
 * otherwise the site's detail opens.
 */
public class Wdcx_Activity extends BaseActivity implements WdcxListContract.WdcxListPresenterContract,
        AMapLocationListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private TextView emptyText;
    private SimpleAdapter adapter;
    /**
     * Backing list of the SimpleAdapter; it is refilled in place so the adapter keeps the same
     * list.
     */
    private ArrayList<Map<String, Object>> sites = new ArrayList<>();
    private WdcxListPresenter presenter;
    private AMapLocationClient locationClient;
    /**
     * Read from "goto_map_list_key"; it is 0 when the extra is missing.
     */
    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdcx);
        mode = getIntent().getIntExtra("goto_map_list_key", 0);
        listView = (ListView) findViewById(R.id.lv_wdcx);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        // Each key's value is drawn into the view id at the same index, so siteName goes to the
        // name view, registeredAddress to the address view, and so on.
        adapter = new SimpleAdapter(this, sites, R.layout.item_wdcx,
                new String[]{"siteName", "registeredAddress", "distance", "serviceHotline"},
                new int[]{R.id.tv_site_name, R.id.tv_site_address, R.id.tv_site_distance, R.id.tv_site_phone});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        presenter = new WdcxListPresenter();
        presenter.setView(this);
        presenter.attachView();

        // 单次定位, the fix starts the site query
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The client stops after one result, so the list is not reloaded as the user moves.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A failed or missing fix sends no query, so the list and the empty notice stay as the
        // layout left them.
        if (location != null && location.getErrorCode() == 0) {
            // City code, latitude and longitude go to the presenter as strings.
            presenter.loadWdcxList(location.getCityCode(), String.valueOf(location.getLatitude()),
                    String.valueOf(location.getLongitude()));
        }
    }

    @Override
    public void showWdcxList(ArrayList<Map<String, Object>> wdcxMapList) {
        sites.clear();
        sites.addAll(wdcxMapList);
        adapter.notifyDataSetChanged();
        // The empty notice shows only when the reply had no sites.
        emptyText.setVisibility(sites.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Values are cast to String, so every map value read below must be a String or null.
        Map<String, Object> site = sites.get(position);
        if (mode == WdcxConstants.MAP_TYPE) {
            ShopBean shopBean = new ShopBean();
            shopBean.setSiteNo((String) site.get("siteNo"));
            shopBean.setSiteName((String) site.get("siteName"));
            shopBean.setDistance((String) site.get("distance"));
            // "1" in exclusiveFlag marks an exclusive site; a missing flag counts as not
            // exclusive.
            shopBean.setPersenal("1".equals(site.get("exclusiveFlag")));
            Intent intent = new Intent();
            intent.putExtra(WdcxConstants.BACK_TO_MAP_LIST_KEY, shopBean);
            // Result code 20, with the ShopBean under BACK_TO_MAP_LIST_KEY, is what the calling
            // screen receives.
            setResult(20, intent);
            finish();
        } else if (mode == 2 || mode == 3) {
            // Mode 2 uses the TUIJIAN action and mode 3 the ZHIHUAN action. LocalBroadcastManager
            // reaches only receivers registered with it in this app's process.
            Intent intent = new Intent(mode == 2 ? "android.intent.action.TUIJIAN_BROADCAST"
                    : "android.intent.action.ZHIHUAN_BROADCAST");
            intent.putExtra("siteNo", (String) site.get("siteNo"));
            intent.putExtra("siteName", (String) site.get("siteName"));
            intent.putExtra("siteAbbreviationName", (String) site.get("siteAbbreviationName"));
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        } else {
            // Distance and hotline are passed so the detail screen can show them before its own
            // query returns.
            Intent intent = new Intent(this, WdcxDetailActivity.class);
            intent.putExtra("siteNo", (String) site.get("siteNo"));
            intent.putExtra("distance", (String) site.get("distance"));
            intent.putExtra("serviceHotline", (String) site.get("serviceHotline"));
            startActivity(intent);
        }
    }

    @Override
    public void setPresenter(WdcxListContract.WdcxListView data) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client as well as detaching the presenter.
        locationClient.onDestroy();
        presenter.detachView();
    }

    @Override
    protected String getPageTitle() {
        return "网点查询";
    }
}
