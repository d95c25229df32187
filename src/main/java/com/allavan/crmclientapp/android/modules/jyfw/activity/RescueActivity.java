/*
 * Shows a map of the user's position and a short list of nearby sites, and lets the user pick one
 * for rescue and dial its number. Once the map is set up, every location update fills rescueInfo
 * and asks the presenter for sites at that latitude and longitude. The presenter answers through
 * showSites, which lists at most three sites and puts markers for them on the map. Confirming a
 * site's call button submits rescueInfo through presenter.showRescue, and selectSite then opens
 * the dialer with the stored phone number. Four fixed buttons dial set numbers, and each lifecycle
 * callback is passed on to the MapView.
 */
package com.allavan.crmclientapp.android.modules.jyfw.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.jyfw.adapter.SiteAdapter;
import com.allavan.crmclientapp.android.modules.jyfw.contract.SiteContract;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueVO;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.Site;
import com.allavan.crmclientapp.android.modules.jyfw.presenter.RescueSubmitPresenter;
import com.allavan.crmclientapp.android.modules.jyfw.weiget.ListViewForScrollView;
import com.allavan.crmclientapp.android.modules.wdcx.activity.WdcxDetailActivity;
import com.allavan.crmclientapp.android.util.utils.DialogUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.widget.BasicDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the site contract: the presenter calls back into showSites, selectSite,
 * loadSites and refreshSites, and the map calls onMyLocationChange.
 */
public class RescueActivity extends BaseActivity implements AMap.OnMyLocationChangeListener,SiteContract.SitePresenter{

    private LinearLayout bjdhLayout,dfbzLayout,jtsgLayout,ylsgLayout,backLayout;
    private MapView mapView = null;
    private AMap aMap = null;
    private TextView viewAllText,locationText,titleText,saveText;
    private ListViewForScrollView siteList;
    /**
     * Sites now shown in the list and on the map; it is only ever cleared and refilled, never
     * reassigned, so the instance handed to the adapter stays the one being changed.
     */
    private List<Site> sites;
    /**
     * Full site list from the last showSites call, copied into sites when the user taps view all.
     */
    private List<Site> allSites;
    private SiteAdapter adapter;
    /**
     * Markers drawn by the last addMarkers call, kept so they can be removed before the next
     * redraw.
     */
    private List<Marker> shownMarkers = new ArrayList<>();

    private MyLocationStyle locationStyle;
    /**
     * Rescue request built up in two steps: location fields come from each location update, and
     * the site number and phone come from the confirm dialog.
     */
    private RescueVO rescueInfo;

    private RescueSubmitPresenter presenter;
    /**
     * Set only when the user confirms a site, and read later in selectSite once the presenter
     * reports the result.
     */
    private String dialPhone;//选择的的站点返回的联系电话

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescue);
        // The permission request runs asynchronously, so the views and map below are set up before
        // the user answers; the result handler runs initMap again for granted entries.
        checkPermissions();
        initViews();
        //获取地图控件引用
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must get onCreate with the saved state before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        presenter = new RescueSubmitPresenter();
        presenter.setView(this);
        // The presenter is attached before initMap, because location updates start calling
        // presenter.showSiteInfo as soon as the listener is set.
        presenter.attachView();
        presenter.showEmpty();

        initMap();
    }

    /*权限检查*/
    private void checkPermissions() {
        // Collects only the permissions not yet granted, so an empty list means nothing needs
        // asking.
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.INTERNET);
        }
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED){
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_NETWORK_STATE)
                != PackageManager.PERMISSION_GRANTED){
            permissionList.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_WIFI_STATE)
                != PackageManager.PERMISSION_GRANTED){
            permissionList.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED){
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED){
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED){
            permissionList.add(Manifest.permission.CALL_PHONE);
        }

        // The request uses code 1, the only code that onRequestPermissionsResult acts on; when
        // nothing is missing no request is made and that handler is not called.
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        }
    }
    /*权限申请结果*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
       super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 1:
                // An empty result array (an interrupted request) does nothing.
                if (grantResults.length>0){
                    // Each entry is checked on its own: a denied one shows a toast and a granted
                    // one runs initMap. With five granted and two denied, initMap runs five times
                    // and two toasts appear; repeated calls reuse aMap and apply the same settings
                    // again.
                    for (int i=0;i<grantResults.length;i++){
                        if (grantResults[i]==PackageManager.PERMISSION_DENIED){
                            // 没有获取到权限，做特殊处理
                           String permission=permissions[i];
                            T.showToastSafe("请先授权");
                        }else {
                            // 成功获取权限
                            initMap();
                        }
                    }
                }else {
                    break;
                }
        }

    }

    /**
     * 地图初始化
     */
    private void initMap() {

        // getMap is called only the first time; later calls, such as those from the permission
        // handler, reuse the same map.
        if (aMap == null) {
            aMap = mapView.getMap();

        }
        //设置缩放级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        //定位风格
        locationStyle = new MyLocationStyle();
        //设置定位的图标
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.jjjy_wdwz));
        //定位间隔（ms），刷新时间
        locationStyle.interval(2000);
        //位置显示模式
        locationStyle.myLocationType(1);
        //设定定位后的样式
        aMap.setMyLocationStyle(locationStyle);

        aMap.setMyLocationEnabled(true);

        //监听用户的位置变化
        aMap.setOnMyLocationChangeListener(this);

    }


    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleText = (TextView)findViewById(R.id.tv_layer_head);
        titleText.setText("紧急救援");

        saveText = (TextView) findViewById(R.id.farm_input_save);
        saveText.setText("事故拍照");
        saveText.setTextColor(Color.parseColor("#0592f7"));

        bjdhLayout = (LinearLayout)findViewById(R.id.ll_bjdh);//报警电话
        // ACTION_DIAL only opens the dialer with the number filled in, so these buttons do not
        // depend on the CALL_PHONE grant.
        bjdhLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐式意图调用拨号程序
                Intent intent=new Intent(Intent.ACTION_DIAL);
                Uri data=Uri.parse("tel:"+"110");
                intent.setData(data);
                startActivity(intent);
            }
        });
        dfbzLayout = (LinearLayout)findViewById(R.id.ll_dfbz);//道路救援
        dfbzLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Intent.ACTION_DIAL);
                Uri data=Uri.parse("tel:"+"4000000000");
                intent.setData(data);
                startActivity(intent);
            }
        });
        jtsgLayout = (LinearLayout)findViewById(R.id.ll_jtsg);//交通事故
        jtsgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Intent.ACTION_DIAL);
                Uri data=Uri.parse("tel:"+"122");
                intent.setData(data);
                startActivity(intent);
            }
        });
        ylsgLayout = (LinearLayout)findViewById(R.id.ll_ylsg);//医疗事故
        ylsgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Intent.ACTION_DIAL);
                Uri data=Uri.parse("tel:"+"120");
                intent.setData(data);
                startActivity(intent);
            }
        });

        siteList = (ListViewForScrollView)findViewById(R.id.lv_jjjy);
        viewAllText = (TextView) findViewById(R.id.tv_CKGD);
        locationText = (TextView) findViewById(R.id.tv_WDWZ);

        // Created here, before initMap sets the location listener, because onMyLocationChange
        // writes into rescueInfo and showSites fills both lists.
        rescueInfo = new RescueVO();
        sites = new ArrayList<>();
        allSites = new ArrayList<>();

        adapter = new SiteAdapter(this,sites);
        siteList.setAdapter(adapter);
        viewAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces the shown subset with every site, redraws markers for all of them, and
                // hides the button until the next showSites makes it visible again.
                sites.clear();
                sites.addAll(allSites);
                adapter.notifyDataSetChanged();
                addMarkers();
                viewAllText.setVisibility(View.GONE);
            }
        });
        siteList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(RescueActivity.this, WdcxDetailActivity.class);
                // Position i indexes sites, the same list the adapter displays, so the detail page
                // gets the tapped row's site number, distance and hotline.
                intent.putExtra("siteNo",sites.get(i).getSiteNo());
                intent.putExtra("distance",sites.get(i).getDistance());
                intent.putExtra("serviceHotline",sites.get(i).getServiceHotline());
                startActivity(intent);
            }
        });
        adapter.setListener(new SiteAdapter.SiteCallListener(){
            @Override
            public void onCall(String dialPhone,final int position) {
                // The dialog only asks for confirmation; nothing is submitted unless the user
                // confirms.
                DialogUtil.showBasicDialog(RescueActivity.this,null,"是否选择此专营店进行救援", new BasicDialog.OnCloseListener() {
                    @Override
                    public void onClose(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        if (confirm) {
                            // The site is looked up by the adapter position when the user
                            // confirms, then rescueInfo is sent with that site number and phone.
                            rescueInfo.setSiteNo(sites.get(position).getSiteNo());
                            rescueInfo.setDialing(dialPhone);
                            // The phone number is kept in the field so selectSite can dial it
                            // after the presenter replies; the method parameter hides the field,
                            // hence the qualified name.
                            RescueActivity.this.dialPhone = dialPhone;
                            presenter.showRescue(rescueInfo);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map resumes drawing and location updates along with the activity.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Detaching after the map is destroyed stops the presenter from calling back into a
        // finished activity.
        presenter.detachView();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState( Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle it later receives in onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void loadSites() {
        // Shows the header bar and makes the photo button open SgpzActivity; refreshSites hides
        // the bar again.
        findViewById(R.id.navigation_user_layout).setVisibility(View.VISIBLE);
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RescueActivity.this, SgpzActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadMoreSites() {

    }

    @Override
    public void refreshSites() {
        findViewById(R.id.navigation_user_layout).setVisibility(View.GONE);
    }

    @Override
    public void showSites(List<Site> sites) {
        // Both lists are cleared first, so each call replaces the previous results rather than
        // adding to them.
        this.sites.clear();
        this.allSites.clear();
        // Only the first three sites are displayed. For example, 5 results give sites entries 0 to
        // 2 and allSites all 5; 2 results give both in each list.
        if (sites.size()>=3){
            this.sites.add(sites.get(0));
            this.sites.add(sites.get(1));
            this.sites.add(sites.get(2));
        }else {
            this.sites.addAll(sites);
        }

        adapter.notifyDataSetChanged();
        // View all is shown after every call, even when three or fewer sites came back and the
        // full list adds nothing.
        viewAllText.setVisibility(View.VISIBLE);
        allSites.addAll(sites);
        // Markers follow sites, not allSites, so the map shows only the sites listed at the
        // moment.
        addMarkers();
    }

    @Override
    public void selectSite(String string) {

        T.showToastSafe(string);
        // Only the exact reply "成功" leads to dialing; any other reply is just shown as a toast.
        if (string.equals("成功")){
            // dialPhone is whatever phone the adapter passed for the confirmed site, so a null
            // there means the site has no rescue number and a toast is shown instead.
            if (dialPhone!=null){
                presenter.showEmpty();
                //隐式意图调用拨号程序
                Intent intent=new Intent(Intent.ACTION_DIAL);
                Uri data=Uri.parse("tel:"+dialPhone);
                intent.setData(data);
                startActivity(intent);
            }else{
                T.showToastSafe("该4s店未设置救援电话");
            }
        }
    }

    @Override
    public void cancelSiteSelect() {

    }

    @Override
    protected String getPageTitle() {
        return "紧急救援";
    }

    private void addMarkers() {
        // Old markers are removed from the map before new ones are added, so repeated calls, one
        // per location update, do not stack markers.
        List<Marker> markers = new ArrayList<>();
        for (Marker old : shownMarkers) {
            old.remove();
        }
        for (int i = 0; i < sites.size(); i++) {
            // Each site must carry numeric latitude and longitude strings; parseDouble throws on
            // null or non-numeric text.
            Double lat = Double.parseDouble(sites.get(i).getLat());
            Double lng = Double.parseDouble(sites.get(i).getLng());
            MarkerOptions markerOption = new MarkerOptions();
            LatLng jinan = new LatLng(lat, lng);
            markerOption.position(jinan);
            // The site name becomes the marker title shown in its info window.
            Marker marker = aMap.addMarker(markerOption.title(sites.get(i).getSiteName()));
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.jy_dw));
            markers.add(marker);
        }
        shownMarkers = markers;

        // The listener is replaced on every call and captures this call's markers list, so clicks
        // are matched only against the current markers.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker clickedMarker) {
                // Highlights the clicked marker and resets the rest. With three markers, clicking
                // the second gives it the jy_dwxz icon and its info window, while the first and
                // third get jy_dw and hide theirs.
                for (int i = 0; i < markers.size(); i++) {
                    if (clickedMarker.equals(markers.get(i))) {
                        markers.get(i).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.jy_dwxz));
                        markers.get(i).showInfoWindow();
                    } else {
                        markers.get(i).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.jy_dw));
                        markers.get(i).hideInfoWindow();
                    }
                }
                // Returning false leaves the map's default marker-click handling in place after
                // the highlighting.
                return false;
            }
        });

    }

    @Override
    public void onMyLocationChange(Location location) {
        if (location != null){
            // Address, region code and province are read from the location extras by fixed keys.
            Bundle bundle = location.getExtras();
            String address = bundle.getString("Address");
            // Spaces are removed only from the displayed address; rescueAddress keeps the text as
            // received.
            locationText.setText(address!=null?address.replace(" ", ""):null);
            // Each update fetches sites for the new coordinates, which refreshes the list and
            // markers through showSites.
            presenter.showSiteInfo(String.valueOf(location.getLatitude()),String.valueOf(location.getLongitude()));
            rescueInfo.setRescueCity(bundle.getString("adcode") );
            rescueInfo.setRescueAddress(address);
            rescueInfo.setRescueProvince(bundle.getString("Province"));
            rescueInfo.setLatitude(String.valueOf(location.getLatitude()));
            rescueInfo.setLongitude(String.valueOf(location.getLongitude()));
            // The channel is always sent as "0".
            rescueInfo.setChannel("0");
            Log.e("--------", "onMyLocationChange: "+ location.toString() +"\n"+ bundle.toString());
        }else{
            T.showToastSafe("定位失败，请检查网络...");
        }
    }

    @Override
    public void setPresenter(SiteContract.SiteView view) {

    }
}
