/*
 * Shows a 2D AMap map, locates the device once, and lets the user search nearby places and mark
 * results as saved. Enabling the map's location layer with this activity as LocationSource leads
 * to activate(), which starts a one-shot AMapLocationClient. Its fix arrives in onLocationChanged
 * and sets currentLatLonPoint, the centre of the POI search radius and the start of driving
 * routes. A keyword returned from SearchMapActivity drives searchPoi, whose results fill the
 * shared poiItems list, the ScrollLayout list and the category markers. Selecting an item or
 * marker fills the detail card, and save or unsave requests go through CollectionPresenter. The
 * public toggle and set methods then update the checkbox and stored ids.
 */
package com.allavan.crmclientapp.android.modules.czdh.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.h;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.modules.czdh.collection.CollectionPresenter;
import com.allavan.crmclientapp.android.modules.nearby.adapter.PoiAdapter;
import com.allavan.crmclientapp.android.modules.nearby.activity.CollectionActivity;
import com.allavan.crmclientapp.android.modules.nearby.activity.SearchMapActivity;
import com.allavan.crmclientapp.android.modules.nearby.bean.DeleteCollectionBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.HistoryBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.LocationBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.vehLocationVo;
import com.allavan.crmclientapp.android.modules.nearby.navigation.MapNavigator;
import com.allavan.crmclientapp.android.modules.nearby.navigation.ScreenUtils;
import com.allavan.crmclientapp.android.modules.yhdl.activity.LoginActivity;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.util.utils.NavigationUtils;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.widget.CheckImageview;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.subscriptions.CompositeSubscription;

/**
 * Serves as the click handler for its own views and as the map's location source, marker and
 * map-click listener, info-window adapter, and POI and route search listener. Most of these
 * callbacks read and write the same fields: poiItems, category, selectedIndex, the selected
 * coordinates and the saved-state flags.
 */
public class CzdhActivity extends BaseCopyActivity implements View.OnClickListener,
        AMapLocationListener, AMap.InfoWindowAdapter,
        AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener,
        LocationSource, PoiSearch.OnPoiSearchListener, RouteSearch.OnRouteSearchListener {
    private MapView mapViewCopy;
    private LocationSource.OnLocationChangedListener locationListener;
    private LinearLayout backLayout;
    /**
     * onClick reads this flag to choose between a cancel request and an add request for the
     * selected search result. Each new selection resets it to false, and togglePoiCollected,
     * togglePoiCollectedById and setPoiCollectedById change it afterwards.
     */
    boolean isPoiCollected = false;   // 记录网点收藏状态
    private ImageView layerHeadImage;
    /**
     * Parses the vehicle's latitude and longitude strings, draws the vehicle marker, centres the
     * camera on it and asks for a driving route from the device. Double.parseDouble throws
     * NumberFormatException for text that is not a number, and nothing here catches it.
     */
    public void showVehicleLocation(vehLocationVo vehLocationVo) {
        if (vehLocationVo.getResult().getPosition() != null
                && !TextUtils.isEmpty(vehLocationVo.getResult().getPosition().getLatitude())
                && !TextUtils.isEmpty(vehLocationVo.getResult().getPosition().getLongitude())) {
            String lat = vehLocationVo.getResult().getPosition().getLatitude();
            String lng = vehLocationVo.getResult().getPosition().getLongitude();
            double lat1 = Double.parseDouble(lat);
            double lng1 = Double.parseDouble(lng);
            LatLng latLng = new LatLng(lat1, lng1);
            // Stored as the end point that searchDriveRoute pairs with currentLatLonPoint.
            vehicleLatLonPoint = new LatLonPoint(lat1,lng1);
            // A new marker is added on every call, and only the newest one is kept in
            // vehicleMarker. onMarkerClick uses that reference to keep the vehicle marker from
            // being highlighted as a search result.
            vehicleMarker = aMap.addMarker(new MarkerOptions().position(latLng) .icon(BitmapDescriptorFactory.fromResource(R.mipmap.carlocation_t)).draggable(true));
            // Centring and zooming are two separate camera updates: first move to the vehicle,
            // then zoom to level 14.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14));

            // mode 2 selects the only branch searchDriveRoute handles, the driving query. The 0 is
            // passed through as the drive query's mode argument.
            searchDriveRoute(2 , 0);
        }else {
            // When the position is missing or either coordinate is empty, no marker or route is
            // made, and the only action is a call to T.showToastSafe.
            T.showToastSafe("未获取到车辆位置信息");
        }
    }
    private ImageView collectionImage;
    private ImageView locateCarImage;
    private ImageView locateMeImage;
    private ScrollLayout scrollLayout;
    private RouteSearch routeSearch;
    private LinearLayout bottomLayout;
    private TextView myAddressText;
    private ContentRecyclerView poiRecyclerView;
    private LinearLayout detailLayout;
    private CardView detailCard;
    private TextView collectionNameText;
    private TextView collectionDistanceText;
    private View collectionView;
    private TextView collectionAddressText;
    private ImageView navigationButton;
    private RoundTextView categoryButton;
    private LinearLayout collectionButton;
    private CheckImageview collectionCheckBox;
    private TextView viewDetailText;
    private ImageView saveImage;
    private LinearLayout navigationUserLayout;
    private TextView layerHeadText;
    private MapView mapView;
    private Spinner spinner;
    MyLocationStyle locationStyle;
    AMap aMap;
    PoiAdapter poiAdapter;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    private ProgressDialog progressDialog;
    private PoiResult poiResult;
    /**
     * Fallback camera centre, used before any fix. initMap moves the camera back here at zoom 14
     * on every call.
     */
    private LatLng defaultLatLng = new LatLng(30.555178, 114.270637);
    /**
     * Stays null until the first successful fix. searchPoi adds the radius bound only when this is
     * set, and searchDriveRoute returns early while it is null.
     */
    private LatLonPoint currentLatLonPoint;
    private DriveRouteResult driveRouteResult;
    private LatLonPoint vehicleLatLonPoint;
    private Context appContext;
    /**
     * The adapter is built on this same list instance, so clearing it and calling
     * notifyDataSetChanged empties the visible list. selectedIndex and the adapter positions both
     * index into it, so they are only meaningful until the next result replaces its contents.
     */
    List<PoiItem> poiItems = new ArrayList<PoiItem>();
    /**
     * Reset to 0 by every searchPoi call, so only the first page (up to 100 items) is ever
     * requested. onMarkerClick also sends it as the first argument of queryCollection.
     */
    private int currentPage = 0;  //POI查询页面的页数索引

    private final int defaultMode = 2;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private PoiSearch.SearchBound searchBound;
    /**
     * This class only ever assigns 5, in both onActivityResult branches. The starting value 0
     * matches no case in addPoiMarker or the icon switches, so no category markers are drawn until
     * a search or saved place has been opened.
     */
    private int category = 0; // 标记地图状态 1:加油站 2:洗车站 3:卫生间 4:停车场 5:其他
    private String cityName = "";
    /**
     * Radius of the circular search bound around the device position, in metres: 10000 gives the
     * 10 km area named in the empty-result message.
     */
    private int searchRadius = 10000;
    private UiSettings uiSettings;
    /**
     * Listener given to scrollLayout in initViews. Its three overrides fade the panel background,
     * hide the "view" text, and reopen the list from the bottom bar.
     */
    private ScrollLayout.b_2 scrollListener = new ScrollLayout.b_2() {

        @Override
        public void a(float progress) {
            // Maps a progress value to background opacity in reverse. For example, progress 0.4
            // gives currentAlpha 102, so the background alpha becomes 255 - 102 = 153. Progress
            // 1.0 or more clamps to 255, so the background becomes fully transparent. Negative
            // progress skips the update.
            if (progress >= 0) {
                float currentAlpha = (float) (progress * (255));
                if (currentAlpha > 255) {
                    currentAlpha = 255;
                } else if (currentAlpha < 0) {
                    currentAlpha = 0;
                }
                scrollLayout.getBackground().setAlpha(255 - (int)currentAlpha);
            }

            if (bottomLayout.getVisibility() == View.VISIBLE){
                bottomLayout.setVisibility(View.VISIBLE);
            }
            // The "view" prompt is hidden on any progress change. It is shown again only from the
            // EXIT branch below.
            viewDetailText.setVisibility(View.GONE);
        }

        @Override
        public void a(ScrollLayout.c_2 exit) {
            // In the EXIT state the bottom bar is shown. The "view" prompt and a tap handler that
            // reopens the list are added only when poiItems holds results. Each EXIT installs a
            // fresh click listener, which replaces the previous one.
            if (exit.equals(ScrollLayout.c_2.EXIT)){

                bottomLayout.setVisibility(View.VISIBLE);
                viewDetailText.setVisibility(View.GONE);

                if (poiItems.size() == 0){

                    viewDetailText.setVisibility(View.GONE);
                }else {
                    viewDetailText.setVisibility(View.VISIBLE);
                    bottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            scrollLayout.e();
                            // Reopening the list and hiding the detail card keeps the two panels
                            // mutually exclusive, as the selection handlers also do.
                            scrollLayout.setVisibility(View.VISIBLE);
                            detailLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }

        }

        @Override
        public void a(int currentOffset) {}
    };

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    protected int q() {
        return R.layout.activity_czdh;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void p() {

    }

/**
 * ************   Activity Methods  ******************
 */
@Override
protected  h a(CompositeSubscription pArgs) {
        // Delegates to createPresenter. Every getPresenter() result in this class is cast to
        // CollectionPresenter, the type built there.
        return createPresenter(pArgs);

        }

@Override
protected void onCreate(@Nullable Bundle savedInstanceState) {

        // The order matters. Views must be found before mapView.onCreate can run, and
        // MapView.onCreate has to come before initMap calls getMap on it.
        super.onCreate(savedInstanceState);

        AMapOptions aMapOptions = new AMapOptions();
        aMapOptions.camera(new CameraPosition(defaultLatLng, 10, 0, 0));

        // The permission request is asynchronous. Each permission granted in its result calls
        // initMap again through onRequestPermissionsResult.
        checkPermissions();

        appContext = getApplicationContext();
        initViews();

        mapView.onCreate(savedInstanceState);
    // May be null when the launching intent has no "vin" extra. The locate-car click then swaps in
    // MainApplicaton.userAccount when the check on vin passes.
    vin = getIntent().getStringExtra("vin");
    initMap();
        }



    /**
     * Looks up every view, registers this activity as click handler for the clickable ones, and
     * configures the sliding list panel. It must run before any callback that touches these
     * fields.
     */
    private void initViews() {
        backLayout = findViewById(R.id.back_layout);
        layerHeadImage = findViewById(R.id.img_layer_head);
        layerHeadText = findViewById(R.id.tv_layer_head);
        navigationUserLayout = findViewById(R.id.navigation_user_layout);
        saveImage = findViewById(R.id.farm_input_save);
        mapView = findViewById(R.id.map_view);
        collectionImage = findViewById(R.id.img_shoucang);
        locateCarImage = findViewById(R.id.img_dingwei_che);
        locateMeImage = findViewById(R.id.img_dingwei_wo);
        scrollLayout = findViewById(R.id.scrolldownlayout);
        bottomLayout = findViewById(R.id.ll_bottom);
        myAddressText = findViewById(R.id.tv_myaddress);
        poiRecyclerView = findViewById(R.id.recyclerView);
        detailLayout = findViewById(R.id.ll_detail);
        detailCard = findViewById(R.id.cardview_detail);
        collectionNameText = findViewById(R.id.collection_name_tv);
        collectionDistanceText = findViewById(R.id.collection_distance_tv);
        collectionView = findViewById(R.id.collection_view);
        collectionAddressText = findViewById(R.id.collection_location_name_tv);
        navigationButton = findViewById(R.id.collection_navigation_im);
        categoryButton = findViewById(R.id.rtv_jiayouzhan);
        collectionButton = findViewById(R.id.collection_collection_tv);
        collectionCheckBox = findViewById(R.id.collection_check_im2);
        viewDetailText = findViewById(R.id.tv_chakan);

        backLayout.setOnClickListener(this);
        navigationUserLayout.setOnClickListener(this);
        collectionImage.setOnClickListener(this);

        locateCarImage.setOnClickListener(this);

        locateMeImage.setOnClickListener(this);
        navigationButton.setOnClickListener(this);
        collectionButton.setOnClickListener(this);
        // The panel offsets run from 0 up to half the content height, with a 40 dp exit offset.
        // For example, a content height of 1600 px gives a maximum offset of 800 px.
        scrollLayout.setMinOffset(0);
        scrollLayout.setMaxOffset((int) (ScreenUtils.getContentHeight(this) * 0.5));
        scrollLayout.setExitOffset(ScreenUtils.dpToPx(this, 40));
        scrollLayout.setIsSupportExit(true);
        scrollLayout.setAllowHorizontalScroll(true);
        scrollLayout.setOnScrollChangedListener(scrollListener);

        scrollLayout.g();

        // The background starts fully transparent, matching the alpha the scroll listener sets at
        // progress 1.
        scrollLayout.getBackground().setAlpha(0);
    }


    /**
     * Handles every view registered in initViews. Each case either starts another screen for a
     * result, recentres the map, starts navigation, or sends a save request through
     * CollectionPresenter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_layout:
                finish();
                break;
            case R.id.img_shoucang:
                if (this != null) {
                    if (MainApplicaton.isLoggedIn) {
                        // currentLat and currentLng are primitive doubles that stay 0.0 until a
                        // fix arrives, so the pair (0, 0) is treated as "no location yet". The
                        // favourites screen answers with code 206 under request code 205, which
                        // onActivityResult handles.
                        if (currentLat == 0 && currentLng == 0) {
                            T.showToastSafe("定位失败");
                        } else {
                            Intent i = new Intent(this, CollectionActivity.class);
                            i.putExtra("lat", currentLat);
                            i.putExtra("lng", currentLng);
                            startActivityForResult(i, 205);
                        }
                    } else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.navigation_user_layout:
                // The search screen answers with result code 203 and a "location" keyword under
                // request code 202, which onActivityResult turns into searchPoi.
                Intent it =new Intent(this, SearchMapActivity.class);
                startActivityForResult(it, 202);
                break;
            case R.id.img_dingwei_che:
                vin = cn.droidlover.xdroidmvp.e.b_2.c_2.a(vin) ? MainApplicaton.userAccount : vin;
                ((CollectionPresenter) getPresenter()).locateCar(vin);
                break;
            case R.id.img_dingwei_wo:
                // Before the first fix currentLatLng is null and the click does nothing.
                if (currentLatLng != null) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
                }
                break;
            case R.id.collection_navigation_im:
                // Uses the coordinates stored by the last list-item or marker selection. Once a
                // saved place is opened, onActivityResult gives navigationButton its own listener,
                // which replaces this activity as its handler, so this case no longer runs.
                new MapNavigator().navigateTo(selectedLat, selectedLng);
                break;
            case R.id.collection_collection_tv:
                if (!MainApplicaton.isLoggedIn) {
                    Intent it1 =new Intent(this, LoginActivity.class);
                    startActivity(it1);
                } else {
                    // isPoiMode stays true until a saved place is opened. In POI mode the selected
                    // search result, poiItems[selectedIndex], is added or removed. Otherwise
                    // collectionLocation is used.
                    if (isPoiMode){
                        if (isPoiCollected) {
                            List<DeleteCollectionBean.AppMapCollectionBean> lists = new ArrayList<>();
                            DeleteCollectionBean.AppMapCollectionBean bean = new DeleteCollectionBean.AppMapCollectionBean();
                            // collectionId is filled by togglePoiCollectedById or
                            // setPoiCollectedById, so a cancel sends whatever id was stored last.
                            bean.setId(collectionId);
                            lists.add(bean);
                            ((CollectionPresenter) getPresenter()).cancelCollection2(lists,true);
                        } else {
                            // Request fields for a new saved place. The coordinate is sent as
                            // "latitude,longitude", and the TreeMap keeps the keys in alphabetical
                            // order.
                            SortedMap<String,String> map = new TreeMap<>();
                            map.put("poiName", poiItems.get(selectedIndex).getTitle());
                            map.put("poiCoordinate", poiItems.get(selectedIndex).getLatLonPoint().getLatitude() + "," + poiItems.get(selectedIndex).getLatLonPoint().getLongitude());
                            map.put("poiAddress", poiItems.get(selectedIndex).getSnippet());
                            map.put("poiCategory", poiItems.get(selectedIndex).getTypeCode());
                            try {
                                String str = poiItems.get(selectedIndex).getTypeDes();
                                // The category name is the second ';'-separated part of the type
                                // description, or the only part if there is one. For example,
                                // "A;B;C" gives "B" and "A" gives "A". String.split drops trailing
                                // empty strings, so ";" yields an empty array and the request is
                                // not sent. A null description throws inside the try block, which
                                // also returns without a request.
                                String strr[] = str.split(";");
                                com.d.b.a_2.e(poiItems.get(selectedIndex).getTypeDes()+"-------TypeDes");
                                if (strr.length == 0){
                                    T.showToastSafe("网点数据异常");
                                    return;
                                }else if (strr.length == 1){
                                    map.put("poiCategoryName", strr[0]);
                                }else {
                                    map.put("poiCategoryName", strr[1]);
                                }
                            }catch (Exception e){
                                T.showToastSafe("网点数据异常");
                                return;
                            }
                            ((CollectionPresenter) getPresenter()).addCollection2(map,true);
                        }
                    }else {
                        // collectionLocation is set only when a saved place comes back from the
                        // favourites screen.
                        if (collectionLocation == null) {
                            T.showToastSafe("数据异常");
                            return;
                        }
                        if (isLocationCollected) {
                            List<DeleteCollectionBean.AppMapCollectionBean> lists = new ArrayList<>();
                            DeleteCollectionBean.AppMapCollectionBean bean = new DeleteCollectionBean.AppMapCollectionBean();
                            // In location mode the id comes from the LocationBean, which
                            // toggleLocationCollectedById updates after an add.
                            bean.setId(collectionLocation.getId());
                            lists.add(bean);
                            ((CollectionPresenter) getPresenter()).cancelCollection2(lists,false);
                        }else {
                            SortedMap<String,String> map = new TreeMap<>();
                            map.put("poiName", collectionLocation.getmShopName());
                            map.put("poiCoordinate", collectionLocation.getLat() + "," + collectionLocation.getLng());
                            map.put("poiAddress", collectionLocation.getmLocationName());
                            map.put("poiCategory", collectionLocation.getPoiCategory());
                            map.put("poiCategoryName", collectionLocation.getTypeTag());
                            ((CollectionPresenter) getPresenter()).addCollection2(map,false);
                        }

                    }
                }
                break;
        }
    }



    /**
     * Can run several times: from onCreate, after each aMap.clear in onPoiSearched, once per
     * permission granted, and from addNavigationMarker. Each run re-registers the same listeners,
     * builds a new RouteSearch and MyLocationStyle, and moves the camera back to defaultLatLng at
     * zoom 14.
     */
    private void initMap() {
        aMap = mapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng,14));

        if(aMap!=null) {
            UiSettings uiSettings = aMap.getUiSettings();
            aMap.setLocationSource(this);
            uiSettings.setMyLocationButtonEnabled(false);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
            aMap.setLocationSource(this);// 设置定位监听
            // With this activity registered as LocationSource, enabling the location layer is what
            // leads the map to call activate and start locating.
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        }

        aMap.setOnMapClickListener(CzdhActivity.this);
        aMap.setOnMarkerClickListener(CzdhActivity.this);
        aMap.setOnInfoWindowClickListener(CzdhActivity.this);
        aMap.setInfoWindowAdapter(CzdhActivity.this);
        // Route results are delivered to this activity's route callbacks. searchDriveRoute uses
        // whichever instance was created last.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        locationStyle = new MyLocationStyle();
        locationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        aMap.setMyLocationStyle(locationStyle);

        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.mylocation_t));// 设置小蓝点的图标

        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        locationStyle.showMyLocation(true);

        // Alpha 0 in both colours makes the accuracy circle's border and fill invisible, so only
        // the location icon shows.
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色

        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);

        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
    }



    /**
     * Written on each successful fix and read by the favourites click, which passes them as the
     * "lat" and "lng" extras.
     */
    double currentLat, currentLng;
    /**
     * Used by the locate-me click, and by onMarkerClick to leave a marker at exactly this position
     * unhighlighted.
     */
    LatLng currentLatLng;

    /**
     * 定位监听
     *
     * @param location *
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only fixes with error code 0 update the map and fields. Other codes are logged with
        // their error info, and the previous position stays in place.
        if (location != null) {
            if (location.getErrorCode() == 0) {
                // The fix is forwarded to the map's own listener only while activate has
                // registered one. After deactivate it is still stored in the fields here.
                if (locationListener != null) {
                    locationListener.onLocationChanged(location);
                }
                int locationType = location.getLocationType();
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                float accuracy = location.getAccuracy();
                String address = location.getAddress();
                String country = location.getCountry();
                String province = location.getProvince();
                String city = location.getCity();
                String district = location.getDistrict();
                String street = location.getStreet();
                String streetNum = location.getStreetNum();
                String cityCode = location.getCityCode();
                String adCode = location.getAdCode();
                String aoiName = location.getAoiName();
                String buildingId = location.getBuildingId();
                String floor = location.getFloor();
                int status = location.getGpsAccuracyStatus();
                //获取定位时间
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(location.getTime());
                String time = df.format(date);
                Log.e("qqqq", "地址:" + address + "----国家信息:" + country + "----time--> " + time);

                // The header shows the city, and the address line concatenates city, district,
                // street and street number. These fields are filled because the client is
                // configured with setNeedAddress(true).
                layerHeadText.setText(location.getCity());
                myAddressText.setText(location.getCity()+location.getDistrict()+location.getStreet()+location.getStreetNum());
                currentLat = location.getLatitude();
                currentLng = location.getLongitude();
                currentLatLng = new LatLng(currentLat, currentLng);
                // Every successful fix recentres the map at zoom 14.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(14));

                // This becomes the POI search centre and the route start point.
                currentLatLonPoint = new LatLonPoint(currentLat, currentLng);
            } else {
                //定位失败
                Log.e("qqqq", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        // Called by the map when the location layer is enabled. Each call stores the map's
        // listener and starts a fresh location client.
        locationListener = listener;

        initLocation();
    }

    @Override
    public void deactivate() {
        // Only stops forwarding fixes to the map. The location client itself is released in
        // onDestroy or by the next initLocation.
        locationListener = null;
    }


    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化AMapLocationClient,并绑定监听
        releaseLocationClient();
        // Any previous client has just been stopped and destroyed, so repeated activate calls
        // leave only one client. The client is built on the application context rather than on
        // this activity.
        locationClient = new AMapLocationClient(MainApplicaton.getInstance().getApplicationContext());
        locationClient.setLocationListener(CzdhActivity.this);

        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode: the client reports a single fix per start, preferring the latest one.
        // setOnceLocationLatest(true) sets that preference.
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        locationOption.setInterval(1000);
        locationOption.setNeedAddress(true);
        locationOption.setMockEnable(true);
        // The network request for a fix times out after 20000 ms, that is 20 seconds.
        locationOption.setHttpTimeOut(20000);
        //设置是否开启缓存
        locationOption.setLocationCacheEnable(true);

        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }


    /**
     * 开始进行poi搜索
     */
    private void searchPoi(String searchKeyWord) {
        // Shows the list panel and re-enables it before the search. resetSearchState and
        // clearPoiList disable it again when nothing is found.
        scrollLayout.e();
        scrollLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        bottomLayout.setEnabled(true);
        scrollLayout.setEnable(true);
        showProgressDialog();// 显示进度框
        currentPage = 0;
        String poiTypes = "";
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型
        // 第三个参数表示poi搜索区域（空字符串代表全国）
        query = new PoiSearch.Query(searchKeyWord, poiTypes, cityName);
        // 设置每页最多返回多少条poiitem
        query.setPageSize(100);
        // 设置查第一页
        query.setPageNum(currentPage);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Without a fix the search has no circular bound and is limited only by keyword and
        // cityName.
        if (currentLatLonPoint != null) {
            searchBound = new PoiSearch.SearchBound(currentLatLonPoint, searchRadius);
            poiSearch.setBound(searchBound);
        }
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * Builds a new CollectionPresenter each time it is called.
     */
    protected CollectionPresenter createPresenter(CompositeSubscription presenterArgs) {
        return new CollectionPresenter();
    }



    /**
     * 显示进度条对话框
     */
    private void showProgressDialog() {
        // A single dialog is reused across searches. It is not cancelable, and onPoiSearched
        // dismisses it first on every outcome.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在搜索:\n");
        progressDialog.show();
    }

    /**
     * 隐藏进度条对话框
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The marker currently shown with the large icon. onMarkerClick swaps it back to the small
     * icon before enlarging a new one.
     */
    private Marker selectedMarker;
    private Marker vehicleMarker;
    double selectedLat;
    double selectedLng;
    /**
     * Index into poiItems of the current selection, read when adding a saved place. It is set by
     * both the list-item click and onMarkerClick.
     */
    int selectedIndex;
    String vin;
    /**
     * 搜索结果的回调
     *
     * @param result
     * @param rCode
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 is the AMap services success code. Any other code is passed as an int to
        // T.showToastSafe.
        dismissProgressDialog(); // 隐藏对话框
        if (rCode == 1000) {
            if (result != null && result.getPois() != null && result.getPois().size() > 0) {
                // 搜索poi的结果
                if (result.getQuery().equals(query)) {  // 是否是同一条
                    poiResult = result;
                    poiItems.clear();
                    poiItems.addAll(result.getPois());

                    Log.e("11111",poiItems.get(0).getTitle());
                    Log.e("11111",poiItems.get(0).getSnippet());

                    if (poiItems != null) {
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

                        poiRecyclerView.setLayoutManager(mLayoutManager);

                        // A new adapter and layout manager are built for each accepted result,
                        // over the shared poiItems list and the current category.
                        poiAdapter = new PoiAdapter(this, poiItems, category);

                        poiRecyclerView.setAdapter(poiAdapter);
                        poiRecyclerView.setItemAnimator(new DefaultItemAnimator());

                        poiAdapter.setOnItemClickListener(new PoiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                selectedIndex = position;
                                Log.e("marks",""+poiItems.get(position).getLatLonPoint());

                                isPoiCollected = false;
                                collectionCheckBox.setChecked(false);

                                scrollLayout.setVisibility(View.GONE);
                                detailLayout.setVisibility(View.VISIBLE);

                                collectionNameText.setText(poiItems.get(position).getTitle());
                                collectionDistanceText.setText(poiItems.get(position).getDistance() + "m");
                                collectionAddressText.setText(poiItems.get(position).getSnippet()+"");

                                // Only categories 1 to 4 have chip text, and only 4 makes the chip
                                // visible. Any other value, including the 5 this class assigns,
                                // hides the chip.
                                if (category == 1) {
                                    categoryButton.setText("加油站");
                                } else if (category == 2) {
                                    categoryButton.setText("洗车店");
                                } else if (category == 3) {
                                    categoryButton.setText("卫生间");
                                } else if (category == 4) {
                                    categoryButton.setText("停车场");
                                    categoryButton.setVisibility(View.VISIBLE);
                                } else {
                                    categoryButton.setVisibility(View.INVISIBLE);
                                }

                                selectedLat = poiItems.get(position).getLatLonPoint().getLatitude();
                                selectedLng =  poiItems.get(position).getLatLonPoint().getLongitude();

                                LatLng latLng = new LatLng(selectedLat, selectedLng);
                                MarkerOptions markerOption = new MarkerOptions().position(latLng)
                                        .title(poiItems.get(position).getTitle());

                                Marker marker = aMap.addMarker(markerOption);

                                onMarkerClick(marker);
                            }
                        });

                        // Clearing removes every marker, so initMap re-applies listeners and
                        // style. The overlay then fits the camera to all results with zoomToSpan.
                        // Each result is drawn by the overlay and again by addPoiMarker with the
                        // category icon.
                        aMap.clear();
                        initMap();
                        PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();

                        for (PoiItem item : result.getPois()) {
                            addPoiMarker(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()), item.getTitle());
                            Log.e("-------", item.getTitle());
                        }
                    } else {
                        resetSearchState();
                        clearPoiList();
                        T.showToastSafe("未找到结果!");
                        aMap.clear();
                        initMap();
                    }
                }
            } else {
                // An empty or null result list clears the list, removes the newest history entry
                // for category 5, and clears the map back to the default view.
                clearPoiList();
                resetSearchState();
                T.showToastSafe("10km内没有结果");
                aMap.clear();
                initMap();
            }
        } else {
            T.showToastSafe(rCode);
        }
    }

    // 重置搜索状态并删除最新一条历史记录
    private void resetSearchState() {
        // The history is stored as Gson JSON under "map_history_list_key". Only when category is 5
        // and the list is non-empty is index 0 dropped and the JSON rewritten. For example, [x, y,
        // z] becomes [y, z].
        String jsonStr = PreferenceUtils.getInstance(b).getString("map_history_list_key");
        if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(jsonStr)) {
            Gson gson = new Gson();
            HistoryBean list = gson.fromJson(jsonStr, HistoryBean.class);
            if (list != null) {
                if (list.getStringlistBeans() != null && list.getStringlistBeans().size() > 0) {
                    if (category == 5) {
                        list.getStringlistBeans().remove(0);
                        PreferenceUtils.getInstance(b).setString("map_history_list_key", gson.toJson(list));
                    }
                }
            }
        }

        scrollLayout.g();
        // Disabling the bottom bar and the panel keeps an empty list from being dragged open.
        bottomLayout.setEnabled(false);
        scrollLayout.setEnable(false);
        viewDetailText.setVisibility(View.GONE);
    }

    // 清空poi列表数据
    private void clearPoiList() {
        // Does nothing before the first accepted result, because poiAdapter is still null then.
        if (poiItems != null && poiAdapter != null) {
            poiItems.clear();
            poiAdapter.notifyDataSetChanged();
            scrollLayout.g();
            bottomLayout.setEnabled(false);
            scrollLayout.setEnable(false);
            viewDetailText.setVisibility(View.GONE);
        }
    }

    /**
     * 添加marker
     * @param latLng
     * @param title
     */
    public void addPoiMarker(LatLng latLng, String title) {
        // Picks the small icon by category. Values outside 1 to 5, such as the initial 0, add no
        // marker at all.
        switch (category) {
            case 1:
                aMap.addMarker(new MarkerOptions().position(latLng).title(title)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_fillingstation_little)).draggable(true));
                break;
            case 2:
                aMap.addMarker(new MarkerOptions().position(latLng).title(title)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_car_wash_little)).draggable(true));
                break;
            case 3:
                aMap.addMarker(new MarkerOptions().position(latLng).title(title)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_toilet_little)).draggable(true));
                break;
            case 4:
                aMap.addMarker(new MarkerOptions().position(latLng).title(title)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_parking_little)).draggable(true));
                break;
            case 5:
                aMap.addMarker(new MarkerOptions().position(latLng).title(title)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.maplittleother)).draggable(true));
                break;
        }
    }


    private void showSuggestionCities(List<SuggestionCity> cities) {
        // Builds one line per suggested city, with its name, city code and ad code.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:" + cities.get(i).getCityCode()
                    + "城市编码:" + cities.get(i).getAdCode() + "\n";
        }
        T.showToastSafe(infomation);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Re-applies the category's large icon to the current selection, and does nothing when no
        // marker has been selected.
        if (null != selectedMarker) {
            switch (category) {
                case 1:
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_fillingstation_big));
                    break;
                case 2:
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_car_wash_big));
                    break;
                case 3:
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_toilet_big));
                    break;
                case 4:
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_parking_big));
                    break;
                case 5:
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.mapbigother));
                    break;
            }

        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The device-location marker (matched by exact position) and the latest vehicle marker are
        // not highlighted. Any other marker becomes the selection: the old one is reset to the
        // small icon and the new one gets the large one.
        if (!marker.getPosition().equals(currentLatLng) && (vehicleMarker == null || !marker.equals(vehicleMarker))){
            if (selectedMarker != null){
                switch (category) {
                    case 1:
                        selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_fillingstation_little));
                        break;
                    case 2:
                        selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_car_wash_little));
                        break;
                    case 3:
                        selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_toilet_little));
                        break;
                    case 4:
                        selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_parking_little));
                        break;
                    case 5:
                        selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.maplittleother));
                        break;
                }
            }
            selectedMarker = marker;

            switch (category) {
                case 1:
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_fillingstation_big));
                    break;
                case 2:
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_car_wash_big));
                    break;
                case 3:
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_toilet_big));
                    break;
                case 4:
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_parking_big));
                    break;
                case 5:
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.mapbigother));
                    break;
            }
        }

        // Matches the marker to a result by exact double equality of both coordinates. For
        // example, a marker at the same latitude and longitude as poiItems[3] sets selectedIndex
        // to 3 and fills the card from that item. A marker with no match leaves the card
        // unchanged.
        for (int i = 0; i < poiItems.size(); i++) {
            if (marker.getPosition().longitude == poiItems.get(i).getLatLonPoint().getLongitude() &
                     marker.getPosition().latitude == poiItems.get(i).getLatLonPoint().getLatitude()) {
                isPoiCollected = false;
                collectionCheckBox.setChecked(false);

                scrollLayout.setVisibility(View.GONE);
                detailLayout.setVisibility(View.VISIBLE);

                collectionNameText.setText(poiItems.get(i).getTitle());
                collectionDistanceText.setText(poiItems.get(i).getDistance() + "m");
                collectionAddressText.setText(poiItems.get(i).getSnippet()+"");

                if (category == 1) {
                    categoryButton.setText("加油站");
                } else if (category == 2) {
                    categoryButton.setText("洗车店");
                } else if (category == 3) {
                    categoryButton.setText("卫生间");
                } else if (category == 4) {
                    categoryButton.setText("停车场");
                    categoryButton.setVisibility(View.VISIBLE);
                } else {
                    categoryButton.setVisibility(View.INVISIBLE);
                }
                selectedLat = poiItems.get(i).getLatLonPoint().getLatitude();
                selectedLng =  poiItems.get(i).getLatLonPoint().getLongitude();
                selectedIndex = i;
                ((CollectionPresenter) getPresenter()).queryCollection(currentPage+"", selectedLat+","+selectedLng);
            }
        }
        Log.e("markss", marker.getTitle()+"");

        // Returning true marks the click as handled, so the map does not run its default marker
        // handling.
        return true;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    @Override
    public void onResume() {
        Log.i("sys", "mf onResume");
        super.onResume();
        // The MapView must receive each lifecycle call from its activity. The same forwarding
        // happens in onPause, onSaveInstanceState and onDestroy.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        Log.i("sys", "mf onPause");
        super.onPause();
        mapView.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i("sys", "mf onSaveInstanceState");
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        Log.i("sys", "mf onDestroy");
        super.onDestroy();
        mapView.onDestroy();
        // Stops and destroys the location client so it does not keep delivering fixes to a
        // destroyed activity.
        releaseLocationClient();
    }

    /**
     * Safe to call repeatedly, because the field is nulled after the first release.
     */
    private void releaseLocationClient() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // Collects only permissions not yet granted and requests them with code 1 on API 23 or
        // later. For example, if only coarse location is missing, a one-element array is
        // requested. On older versions nothing is requested.
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.INTERNET);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CALL_PHONE);
        }
        if (!permissions.isEmpty() && Build.VERSION.SDK_INT >= 23) {
            requestPermissions(permissions.toArray(new String[permissions.size()]), 1);
        }
    }

    /**
     * 权限请求回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each granted entry calls initMap once, so three granted permissions rebuild the map
        // setup three times. Each denied entry calls T.showToastSafe.
        if (requestCode == 1 && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    String permission = permissions[i];
                    T.showToastSafe("请先授权");
                } else {
                    initMap();
                }
            }
        }
    }

    /**
     * The saved place chosen on the favourites screen. onClick reads it in location mode for both
     * cancel and add.
     */
    private LocationBean collectionLocation;
    boolean isLocationCollected = false;
    /**
     * Only onActivityResult changes this, setting it to false when a saved place is opened. From
     * then on onClick's save button uses collectionLocation instead of poiItems.
     */
    boolean isPoiMode = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The keyword comes from the "location" extra. The search runs with category 5 only when
        // the check on the keyword passes.
        if (requestCode == 202 && resultCode == 203) {
            String searchKeyWord = data.getStringExtra("location");
            if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(searchKeyWord)) {
                scrollLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                category = 5;
                searchPoi(searchKeyWord);
            }
        }else if (requestCode == 205 && resultCode == 206){
            // Clears the map and shows the saved place's card. The LatLng is built from string
            // coordinates with Double.parseDouble.
            aMap.clear();
            category = 5;
            collectionLocation = (LocationBean) data.getExtras().getSerializable("map_collection_key");
            scrollLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.VISIBLE);
            collectionNameText.setText(collectionLocation.getmShopName());
            collectionDistanceText.setText(collectionLocation.getDistance());
            collectionAddressText.setText(collectionLocation.getmLocationName());
            categoryButton.setText(collectionLocation.getTypeTag());

            LatLng shopLatLng = new LatLng(Double.parseDouble(collectionLocation.getLat()), Double.parseDouble(collectionLocation.getLng()));
            // addNavigationMarker calls initMap, which moves the camera back to the default
            // centre, before adding the place's marker. The start point argument is not used
            // there.
            addNavigationMarker(currentLatLng, shopLatLng,collectionLocation.getmShopName());
            // This replaces the activity as navigationButton's click handler, so from now on that
            // button goes through NavigationUtils.gotoMap to this place.
            navigationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtils.gotoMap(b,shopLatLng, collectionLocation.getmShopName());
                }
            });
            // A place opened from the favourites list is by definition saved, so the flag and
            // checkbox start checked and location mode is switched on.
            isLocationCollected = true;
            isPoiMode = false;
            collectionCheckBox.setChecked(true);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Flips the saved flag for the opened saved place and mirrors it on the checkbox.
     */
    public void toggleLocationCollected(){
        isLocationCollected = !isLocationCollected;
        collectionCheckBox.setChecked(isLocationCollected);
    }

    /**
     * Also stores the new id on collectionLocation, so the next cancel in onClick sends the id of
     * the current record.
     */
    public void toggleLocationCollectedById(String id){
        isLocationCollected = !isLocationCollected;
        collectionCheckBox.setChecked(isLocationCollected);
        if (collectionLocation != null){
            collectionLocation.setId(id);
        }
    }

    public void addNavigationMarker(LatLng startLatLng,LatLng latLng, String title) {
        initMap();
        aMap.addMarker(new MarkerOptions().position(latLng).title(title)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.maplittleother)).draggable(true));
    }

    /**
     * Id sent by onClick when cancelling a saved search result. Only togglePoiCollectedById and
     * setPoiCollectedById set it.
     */
    private String collectionId = "";

    public void togglePoiCollected(){
        isPoiCollected = !isPoiCollected;
        collectionCheckBox.setChecked(isPoiCollected);

    }
    public void togglePoiCollectedById(String id){
        collectionId = id;
        isPoiCollected = !isPoiCollected;
        collectionCheckBox.setChecked(isPoiCollected);

    }
    /**
     * Unlike the toggles, this forces the saved state on regardless of its previous value.
     */
    public void setPoiCollectedById(String id){
        collectionId = id;
        isPoiCollected = true;
        collectionCheckBox.setChecked(isPoiCollected);
        this.collectionId = id;
    }


    /**
     * 开始搜索路径规划方案
     */
    public void searchDriveRoute(int mode , int type) {
        // Without a device fix there is no start point, so the method returns before building a
        // query.
        if (currentLatLonPoint == null) {
            T.showToastSafe("定位中，稍后再试...");
            return;
        }
        if (vehicleLatLonPoint == null) {
            T.showToastSafe("终点未设置");
        }
        // The route runs from the device position to the vehicle position stored by
        // showVehicleLocation.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(currentLatLonPoint, vehicleLatLonPoint);
        // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        if (mode == 2) {
            // Passing null for waypoints and avoid areas means the query has neither. mode 2 is
            // the only value that sends a query.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, type, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }


}
