/*
 * Drives a nearby-places map screen. It gets one device location, searches AMap points of interest
 * by category or keyword around it, lists and marks the results, and lets the user open a result,
 * navigate to it, or add it to or remove it from collections through NearbyPresenter. Control
 * enters through view clicks, the map's LocationSource activate/deactivate calls, the async
 * onPoiSearched callback and onActivityResult from the search and collection screens. Shared
 * fields carry the state: the current position, poiItems and poiType. isSearchMode picks which
 * collection flags the collect button uses. mapView.onCreate must run before initMap, and
 * lifecycle calls are forwarded to mapView.
 */
package com.allavan.crmclientapp.android.modules.nearby.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseFragment;
import com.allavan.crmclientapp.android.modules.nearby.adapter.PoiAdapter;
import com.allavan.crmclientapp.android.modules.nearby.bean.DeleteCollectionBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.HistoryBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.LocationBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.vehLocationVo;
import com.allavan.crmclientapp.android.modules.nearby.navigation.MapNavigator;
import com.allavan.crmclientapp.android.modules.nearby.navigation.ScreenUtils;
import com.allavan.crmclientapp.android.modules.nearby.present.NearbyPresenter;
import com.allavan.crmclientapp.android.modules.yhdl.activity.LoginActivity;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.util.utils.NavigationUtils;
import com.allavan.crmclientapp.android.util.utils.StatusBarUtil;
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
 * Acts as its own click handler, location-client listener, map and marker tap listener,
 * LocationSource and POI search listener, so every callback reads and writes the same fields
 * declared below.
 */
public class NearbyLocationFragment2 extends BaseFragment
        implements View.OnClickListener,
        AMapLocationListener,
        AMap.OnMapClickListener,
        AMap.OnMarkerClickListener,
        LocationSource,
        PoiSearch.OnPoiSearchListener{

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearbylocation2;
    }

    private View rootView;
    private MapView mapView;
    private AMap aMap;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged forwards a location to it only
     * while it is non-null, which is what draws the my-location icon on the map.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    double currentLat; //定位纬度
    double currentLng; //定位经度
    double selectedLat; //选中点纬度
    double selectedLng; //选中点经度
    private UiSettings uiSettings;
    /**
     * Null until the first successful location; the my-location button reports failure while it is
     * null, and onMarkerClick compares against it to tell the my-location marker from POI markers.
     */
    LatLng currentLatLng; //定位
    /**
     * The marker currently drawn with the big icon; onMarkerClick puts it back to the small icon
     * before enlarging the next marker.
     */
    private Marker selectedMarker; //选择的Marker

    //定位信息
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Initial camera target; every run of initMap moves the camera back to this point at zoom 14,
     * until a location result or zoomToSpan moves it elsewhere.
     */
    private LatLng defaultLatLng = new LatLng(30.555178, 114.270637);
    /**
     * Centre of the POI search bound, rebuilt on each successful location; while it is null,
     * searchPoi sets no bound at all.
     */
    private LatLonPoint centerPoint;
    private ImageView layerHeadImage;
    private TextView layerHeadText;
    private LinearLayout userLayout;
    private ImageView saveImage;
    private ImageView menuImage;
    private ImageView gasStationImage;
    private ImageView carWashImage;
    private ImageView toiletImage;
    private ImageView parkingImage;
    private ImageView collectImage;
    private ImageView carLocateImage;
    private ImageView myLocateImage;
    private ScrollLayout scrollLayout;
    private LinearLayout bottomLayout;
    private TextView myAddressText;
    private ContentRecyclerView recyclerView;
    private LinearLayout detailLayout;
    private CardView detailCard;
    private TextView nameText;
    private TextView distanceText;
    private View collectionView;
    private TextView locationNameText;
    private ImageView navigationImage;
    private RoundTextView typeText;
    private LinearLayout collectionLayout;
    private CheckImageview collectionCheck;
    private TextView viewDetailText;
    private MapView unusedMapView;

    MyLocationStyle locationStyle;
    private Spinner spinner;
    View statusView;
    List<PoiItem> poiItems = new ArrayList<>();
    PoiAdapter adapter; //适配器
    /**
     * Starts true, so the first menu tap hides the five category buttons and the next tap shows
     * them again.
     */
    Boolean menuExpanded = true;
    private int poiType = 0; //点类型：0:正常点,1:加油站,2:洗车店，3:洗手间，4：停车场，5：普通点
    /**
     * Set to 0 by every searchPoi call and not changed elsewhere, so only the first result page is
     * requested; it is also sent as the first argument of queryCollection.
     */
    private int pageIndex;// 第一页第一条位置
    private String searchCity = "";
    private PoiResult poiResult; // poi返回的结果
    private PoiSearch.Query searchQuery;// Poi查询条件 类
    private PoiSearch poiSearch;// POI搜索
    private PoiSearch.SearchBound searchBound;//搜索bound

    private ProgressDialog progressDialog;
    /**
     * Radius in metres of the bound built around centerPoint; 10000 m matches the 10km message
     * shown when a search finds nothing.
     */
    private int searchRadius = 10000;
    /**
     * Collected state of the entry opened from the collection screen; read only when isSearchMode
     * is false.
     */
    boolean isCollected = false;
    /**
     * True while the detail panel shows a search result, so the collect button uses isPoiCollected
     * and collectionId; false after an entry was opened from CollectionActivity, so it uses
     * isCollected and locationBean.
     */
    boolean isSearchMode = true;
    /**
     * Entry returned by CollectionActivity; null until a 205/206 result arrives, and the
     * non-search collect branch stops with a toast while it is null.
     */
    private LocationBean locationBean;
    String vehicleId;

    /**
     * 绑定presenter
     *
     * @param args presenter参数对象
     * @return presenter
     */
    @Override
    protected h createPresenter(CompositeSubscription args) {
        // Delegates to createNearbyPresenter, which is why onClick and onMarkerClick can cast
        // getPresenter() to NearbyPresenter.
        return createNearbyPresenter(args);
    }

    /**
     * 初始化视图
     *
     * @param inflater           LayoutInflater参数
     * @param container          ViewGroup容器
     * @param savedInstanceState Bundle对象
     * @return View对象
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreations: only the first call inflates it through
        // BaseFragment, and later calls reuse it while still rebinding the views and the map.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        new AMapOptions().camera(new CameraPosition(defaultLatLng, 10, 0, 0));
        // Permissions are requested before the map starts; the answer arrives later in
        // onRequestPermissionsResult, which runs initMap again for each granted permission.
        checkPermissions();
        initViews();
        // Sizes the status spacer to the status bar height so the rest of the layout starts below
        // the system bar.
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusHeight(context);
        statusView.setLayoutParams(layoutParams);
        // MapView must receive onCreate with the saved state before initMap calls getMap on it.
        mapView.onCreate(savedInstanceState);// 创建地图
        initMap();
        return rootView;
    }
    /**
     * 初始化views
     */
    private void initViews() {
        statusView = rootView.findViewById(R.id.status_view);
        layerHeadImage = rootView.findViewById(R.id.img_layer_head);
        layerHeadText = rootView.findViewById(R.id.tv_layer_head);
        userLayout = rootView.findViewById(R.id.navigation_user_layout);
        saveImage = rootView.findViewById(R.id.farm_input_save);
        mapView = (MapView) rootView.findViewById(R.id.map_view);
        menuImage = rootView.findViewById(R.id.img_candan);
        gasStationImage = rootView.findViewById(R.id.img_jiayouzhan);
        carWashImage = rootView.findViewById(R.id.img_xiche);
        toiletImage = rootView.findViewById(R.id.img_xishoujian);
        parkingImage = rootView.findViewById(R.id.img_tingchechang);
        collectImage = rootView.findViewById(R.id.img_shoucang);
        carLocateImage = rootView.findViewById(R.id.img_dingwei_che);
        myLocateImage = rootView.findViewById(R.id.img_dingwei_wo);
        scrollLayout = rootView.findViewById(R.id.scrolldownlayout);
        bottomLayout = rootView.findViewById(R.id.ll_bottom);
        myAddressText = rootView.findViewById(R.id.tv_myaddress);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        detailLayout = rootView.findViewById(R.id.ll_detail);
        detailCard = rootView.findViewById(R.id.cardview_detail);
        nameText = (TextView) rootView.findViewById(R.id.collection_name_tv);
        distanceText = (TextView) rootView.findViewById(R.id.collection_distance_tv);
        collectionView = rootView.findViewById(R.id.collection_view);
        locationNameText = (TextView) rootView.findViewById(R.id.collection_location_name_tv);
        navigationImage = (ImageView) rootView.findViewById(R.id.collection_navigation_im);
        typeText = rootView.findViewById(R.id.rtv_jiayouzhan);
        collectionLayout = rootView.findViewById(R.id.collection_collection_tv);
        collectionCheck = rootView.findViewById(R.id.collection_check_im2);
        viewDetailText = rootView.findViewById(R.id.tv_chakan);
        // All these clicks reach onClick and are dispatched by view id; navigationImage is
        // registered again by searchPoi because a collection result installs its own listener on
        // it.
        userLayout.setOnClickListener(this);
        menuImage.setOnClickListener(this);
        gasStationImage.setOnClickListener(this);
        carWashImage.setOnClickListener(this);
        toiletImage.setOnClickListener(this);
        parkingImage.setOnClickListener(this);
        collectImage.setOnClickListener(this);
        carLocateImage.setOnClickListener(this);
        myLocateImage.setOnClickListener(this);
        navigationImage.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        //初始化ScrollView
        scrollLayout.setMinOffset(0);
        // The maximum offset is half the content height, e.g. 1600 px of content gives 800 px; the
        // exit offset is 100 dp converted to pixels for this screen.
        scrollLayout.setMaxOffset((int) (ScreenUtils.getContentHeight(getActivity()) * 0.5));
        scrollLayout.setExitOffset(ScreenUtils.dpToPx(getActivity(),100));
        scrollLayout.setIsSupportExit(true);
        scrollLayout.setAllowHorizontalScroll(true);
        scrollLayout.setOnScrollChangedListener(scrollListener);
        scrollLayout.g();
        // The background starts fully transparent; scrollListener later derives its alpha from the
        // scroll offset.
        scrollLayout.getBackground().setAlpha(0);
    }


    /**
     * 点击事件
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_user_layout: //我的地址进入搜索页
                // Opens the search screen with request code 202; a 203 result carrying a keyword
                // comes back through onActivityResult and starts a type-5 search.
                startActivityForResult(new Intent(getContext(), SearchMapActivity.class),202);
                break;
            case R.id.img_candan: //菜单开关
                if (menuExpanded) {
                    menuImage.setImageResource(R.mipmap.nearby_menu);
                    gasStationImage.setVisibility(View.GONE);
                    carWashImage.setVisibility(View.GONE);
                    toiletImage.setVisibility(View.GONE);
                    parkingImage.setVisibility(View.GONE);
                    collectImage.setVisibility(View.GONE);
                    menuExpanded = false;
                } else {
                    menuImage.setImageResource(R.mipmap.caidan_kai);
                    gasStationImage.setVisibility(View.VISIBLE);
                    carWashImage.setVisibility(View.VISIBLE);
                    toiletImage.setVisibility(View.VISIBLE);
                    parkingImage.setVisibility(View.VISIBLE);
                    collectImage.setVisibility(View.VISIBLE);
                    menuExpanded = true;
                }
                break;
            case R.id.img_jiayouzhan: //加油站
                // Each category button clears isCollected, returns to search mode and sets poiType
                // before searching, because the list rows, marker icons and tag text of the
                // results all depend on poiType.
                isCollected = false;
                isSearchMode = true;
                poiType = 1;
                searchPoi("加油站");
                break;
            case R.id.img_xiche: //洗车
                isSearchMode = true;
                isCollected = false;
                poiType = 2;
                searchPoi("洗车");
                break;
            case R.id.img_xishoujian: //洗手间
                isSearchMode = true;
                isCollected = false;
                poiType = 3;
                searchPoi("厕所");
                break;
            case R.id.img_tingchechang: //停车场
                isSearchMode = true;
                isCollected = false;
                poiType = 4;
                searchPoi("停车场");
                break;
            case R.id.img_shoucang: //收藏，查看跳转收藏界面
                if (getActivity() != null) {
                    // Collections require a logged-in user; otherwise the login screen opens and
                    // nothing else happens for this tap.
                    if(!MainApplicaton.isLoggedIn){
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                    // Both coordinates still at 0.0 means no location has arrived, because the
                    // fields keep their default until onLocationChanged assigns them.
                    if (currentLat == 0 && currentLng == 0) {
                        T.showToastSafe("定位失败");
                    } else {
                        // Passes the current position to CollectionActivity with request code 205;
                        // a 206 result returns the chosen entry to onActivityResult.
                        Intent intent = new Intent(getActivity(), CollectionActivity.class);
                        intent.putExtra("lat", currentLat);
                        intent.putExtra("lng", currentLng);
                        startActivityForResult(intent,205);
                    }
                }
                break;
            case R.id.img_dingwei_che: //我的车辆定位
                // MainApplicaton.userAccount is passed unchanged as the vehicle id to the
                // presenter's locateVehicle.
                vehicleId = MainApplicaton.userAccount;
                ((NearbyPresenter) getPresenter()).locateVehicle(vehicleId);
                break;
            case R.id.img_dingwei_wo: //我的定位
                if (currentLatLng == null) {
                    T.showToastSafe("定位失败");
                    break;
                }
                // Recentres on the last known position and resets zoom to 14, the same level
                // onLocationChanged uses.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
                break;
            case R.id.collection_navigation_im: //去这里，跳转地图导航页
                // Navigates to selectedLat/selectedLng, which the list click and onMarkerClick
                // set; before any selection both are still 0.0.
                MapNavigator mapNavigator = new MapNavigator();
                mapNavigator.navigateTo(selectedLat, selectedLng);
                break;
            case R.id.collection_collection_tv: //收藏，取消收藏
                if(!MainApplicaton.isLoggedIn){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // In search mode the target is the POI at selectedIndex; otherwise it is the
                // collection entry held in locationBean.
                if(isSearchMode){
                    // isPoiCollected reflects the last toggle or mark call; cancelling sends a
                    // one-element list holding collectionId, with true marking the request as
                    // coming from search mode.
                    if (isPoiCollected) {
                        List<DeleteCollectionBean.AppMapCollectionBean> list = new ArrayList<>();
                        DeleteCollectionBean.AppMapCollectionBean bean = new DeleteCollectionBean.AppMapCollectionBean();
                        bean.setId(collectionId);
                        list.add(bean);
                        ((NearbyPresenter) getPresenter()).cancelCollection3(list, true);
                    }else{
                        // TreeMap keeps the request keys sorted by name.
                        SortedMap<String, String> map2;
                        map2 = new TreeMap<>();
                        // selectedIndex must still point into poiItems; it is set by the list item
                        // click and by onMarkerClick.
                        map2.put("poiName",poiItems.get(selectedIndex).getTitle());
                        // The coordinate is sent as latitude and longitude joined by a comma, e.g.
                        // 30.5 and 114.2 become "30.5,114.2".
                        map2.put("poiCoordinate", poiItems.get(selectedIndex).getLatLonPoint().getLatitude() + "," + poiItems.get(selectedIndex).getLatLonPoint().getLongitude());
                        map2.put("poiAddress",poiItems.get(selectedIndex).getSnippet());
                        map2.put("poiCategory",poiItems.get(selectedIndex).getTypeCode());
                        String[] strArray = null;
                        try {
                            // The category name is the second ;-separated part of the type
                            // description, or the only part if there is one: "A;B;C" gives B and
                            // "A" gives A. A description made only of separators, such as ";",
                            // splits into zero parts and aborts, and a null description throws and
                            // is caught, so no request is sent in either case.
                            strArray = poiItems.get(selectedIndex).getTypeDes().split(";");
                            com.d.b.a_2.e(poiItems.get(selectedIndex).getTypeDes()+"-------TypeDes");
                            if (strArray.length == 0) {
                                T.showToastSafe("网点数据异常");
                                return;
                            } else if (strArray.length == 1) {
                                map2.put("poiCategoryName",strArray[0]);
                            } else {
                                map2.put("poiCategoryName",strArray[1]);
                            }
                        } catch (Exception e) {
                            T.showToastSafe("网点数据异常");
                            return;
                        }
                        ((NearbyPresenter) getPresenter()).addCollection3(map2, true);
                    }
                }else{
                    // locationBean exists only after a 205/206 result, so this check covers the
                    // case where no collection entry was opened.
                    if(locationBean == null){
                        T.showToastSafe("数据异常");
                        return;
                    }
                    if(isCollected){
                        List<DeleteCollectionBean.AppMapCollectionBean> list = new ArrayList<>();
                        DeleteCollectionBean.AppMapCollectionBean bean = new DeleteCollectionBean.AppMapCollectionBean();
                        bean.setId(locationBean.getId());
                        list.add(bean);
                        ((NearbyPresenter) getPresenter()).cancelCollection3(list, false);
                    }else{
                        // Builds the same five keys as the search branch, but from the stored
                        // collection entry, with false marking the non-search request.
                        SortedMap<String, String> map;
                        map = new TreeMap<>();
                        map.put("poiName",locationBean.getmShopName());
                        map.put("poiCoordinate",locationBean.getLat()+","+locationBean.getLng());
                        map.put("poiAddress",locationBean.getmLocationName());
                        map.put("poiCategory",locationBean.getPoiCategory());
                        map.put("poiCategoryName",locationBean.getTypeTag());
                        ((NearbyPresenter) getPresenter()).addCollection3(map, false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Runs many times: at creation, after each search outcome, for each granted permission and
        // before adding a collection marker. Each run re-applies the location source, style and
        // tap listeners and moves the camera back to defaultLatLng at zoom 14.
        aMap = mapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 14));
        if (aMap != null) {
            UiSettings uiSettings = aMap.getUiSettings();
            // Registering this fragment as LocationSource and enabling the my-location layer leads
            // the map to call activate, which starts initLocation.
            aMap.setLocationSource(this);
            uiSettings.setMyLocationButtonEnabled(false);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
            aMap.setLocationSource(this);
            aMap.setMyLocationEnabled(true);  //定位一次，且移动到地图中心点
        }
        // The style combines a custom icon with a fully transparent stroke and fill (alpha 0), so
        // only the icon shows, without an accuracy circle.
        locationStyle = new MyLocationStyle();// 自定义定位蓝点图标
        locationStyle.interval(2000);
        locationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.mylocation));
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 将自定义的 myLocationIcon 和已有的小蓝点 style 结合在一起显示在地图上。
        locationStyle.showMyLocation(true);
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色

        aMap.setMyLocationStyle(locationStyle);
        // Map taps go to onMapClick and marker taps go to onMarkerClick.
        aMap.setOnMapClickListener(this);// 对amap添加点击地图事件监听器
        aMap.setOnMarkerClickListener(this);// 对amap添加点击marker监听器

        uiSettings = aMap.getUiSettings();// 实例化UiSettings类对象
        uiSettings.setZoomControlsEnabled(false);
    }

    /**定位回调*/
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Null results are ignored; error code 0 means success, and any other code is only logged.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {

                // Pushing the result to the map's listener draws the my-location icon; after
                // deactivate the listener is null and the result only updates the fields.
                if (locationListener != null) {
                    locationListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                }
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息

                String address = amapLocation.getAddress(); //获取地址
                String nationCode = amapLocation.getCountry(); // 获取国家(海外定位结果)
                String province = amapLocation.getProvince(); //获取省信息
                String city = amapLocation.getCity(); //获取城市信息
                String district = amapLocation.getDistrict(); //获取城区信息
                String street = amapLocation.getStreet(); //获取街道信息
                String streetNum = amapLocation.getStreetNum(); //获取街道门牌号信息
                String cityCode = amapLocation.getCityCode(); //获取城市编码
                String adCode = amapLocation.getAdCode(); //获取地区编码
                String poiName = amapLocation.getAoiName(); //获取当前定位点的AOI信息
                String buildingId = amapLocation.getBuildingId(); //获取当前室内定位的建筑物Id
                String floorId = amapLocation.getFloor(); //获取当前室内定位的楼层
                int gpsStatus = amapLocation.getGpsAccuracyStatus();//获取GPS的当前状态
                Log.e("qqqq", "地址:" + address + "----国家信息:" + nationCode + "----time--> " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(amapLocation.getTime())));
                // The header shows the city, and the address line joins city, district, street and
                // street number without separators.
                layerHeadText.setText(amapLocation.getCity());
                myAddressText.setText(amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum());
                // These fields and centerPoint are the shared position state read by the collect
                // button, the my-location button, onMarkerClick and searchPoi.
                currentLat = amapLocation.getLatitude();
                currentLng = amapLocation.getLongitude();
                currentLatLng = new LatLng(currentLat, currentLng);
                // Each result recentres the camera at zoom 14; with once-location set, this
                // happens once per start of the client.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
                centerPoint = new LatLonPoint(currentLat, currentLng);
            } else {
                // 显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("qqqq", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        }
    }

    //初始化定位
    private void initLocation() {
        // Any previous client is stopped and destroyed first, so repeated activate calls do not
        // leave two clients running.
        releaseLocationClient();
        // Uses the application context, so the client does not hold the fragment's activity.
        locationClient = new AMapLocationClient(MainApplicaton.getInstance().getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        // With once-location on, each startLocation delivers a single result to onLocationChanged.
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        locationOption.setInterval(1000);  //设置定位间隔
        locationOption.setNeedAddress(true); //设置是否返回地址信息
        locationOption.setMockEnable(true);
        locationOption.setHttpTimeOut(20000); //设置定位请求超时时间
        locationOption.setLocationCacheEnable(true);
        locationClient.setLocationOption(locationOption); //设置定位参数
        locationClient.startLocation(); //启动定位
    }

    //扫描查询的方法
    private void searchPoi(String keyWord) {
        // Restores the fragment as navigationImage's click listener, replacing the one a
        // collection result installs.
        navigationImage.setOnClickListener(this);
        // The list sheet is shown and enabled and the detail panel hidden before the async search
        // starts; the progress dialog stays up until onPoiSearched dismisses it.
        scrollLayout.e();
        scrollLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        bottomLayout.setEnabled(true);
        scrollLayout.setEnable(true);
        showProgress();
        pageIndex = 0;
        searchQuery = new PoiSearch.Query(keyWord, "", searchCity);//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        // At most 100 POIs on one page, and since pageIndex stays 0, results beyond the first 100
        // are not shown.
        searchQuery.setPageSize(100);// 设置每页最多返回多少条poiItem
        searchQuery.setPageNum(pageIndex);// 设置查第一页
        poiSearch = new PoiSearch(getActivity(), searchQuery);
        poiSearch.setOnPoiSearchListener(this);
        // Once a location is known, the search is limited to searchRadius metres (10000 m) around
        // it; before that, centerPoint is null and the search runs without a bound.
        if (centerPoint != null) {
            searchBound = new PoiSearch.SearchBound(centerPoint, searchRadius);//设置周边搜索的中心点以及半径
            poiSearch.setBound(searchBound);
        }
        // The result arrives in onPoiSearched.
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * Reuses one dialog instance; it is not cancelable, so it covers the screen until
     * dismissProgress runs.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在搜索:\n");
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // The dialog is dismissed on every outcome, including error codes.
        dismissProgress();
        // 1000 is the success code; any other code is shown to the user as the bare number.
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                // A result whose query differs from the latest searchQuery belongs to an earlier
                // search and is dropped, so after quick successive taps only the last search is
                // shown.
                if (poiResult.getQuery().equals(searchQuery)) {// 是否是同一条
                    this.poiResult = poiResult;
                    // The list is refilled in place, so poiItems stays the same object that the
                    // adapter, the marker lookup and the collect branch read.
                    poiItems.clear(); //清空
                    poiItems.addAll(poiResult.getPois());
                    Log.e("11111",poiItems.get(0).getTitle());
                    Log.e("11111",poiItems.get(0).getSnippet());
                    if (poiItems != null) {
                        // A new layout manager and adapter are created for every result; the
                        // adapter receives poiType so its rows match the category.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
                        recyclerView.setLayoutManager(layoutManager);
                        adapter = new PoiAdapter(getActivity(), poiItems,poiType);// 创建适配器
                        recyclerView.setAdapter(adapter);//给RecyclerView添加适配器
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        ((PoiAdapter) adapter).setOnItemClickListener(new PoiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int i) {
                                // 取出点击的poi
                                selectedIndex = i;
                                // Fills the detail panel the way onMarkerClick does, then adds a
                                // plain marker at the POI and passes it to onMarkerClick, which
                                // enlarges it, refills the panel and queries the collection state.
                                Log.e("marks", "" + poiItems.get(i).getLatLonPoint());
                                isPoiCollected = false;
                                collectionCheck.setChecked(false);
                                scrollLayout.setVisibility(View.GONE);
                                detailLayout.setVisibility(View.VISIBLE);
                                nameText.setText(poiItems.get(i).getTitle());
                                distanceText.setText(poiItems.get(i).getDistance() + "m");
                                locationNameText.setText("" + poiItems.get(i).getSnippet());
                                // Types 1–4 show the tag. Any type outside 1–4 hides it.
                                typeText.setVisibility(View.VISIBLE);
                                if (poiType == 1) {
                                    typeText.setText("加油站");
                                } else if (poiType == 2) {
                                    typeText.setText("洗车店");
                                } else if (poiType == 3) {
                                    typeText.setText("卫生间");
                                } else if (poiType == 4) {
                                    typeText.setText("停车场");
                                    typeText.setVisibility(View.VISIBLE);
                                } else {
                                    typeText.setVisibility(View.INVISIBLE);
                                }
                                // These coordinates feed the navigation button and the new marker
                                // below.
                                selectedLat = poiItems.get(i).getLatLonPoint().getLatitude();
                                selectedLng = poiItems.get(i).getLatLonPoint().getLongitude();
                                LatLng position = new LatLng(selectedLat,selectedLng);
                                MarkerOptions markerOption = new MarkerOptions()
                                        .position(position)
                                        .title(poiItems.get(i).getTitle());
                                Marker newMarker = aMap.addMarker(markerOption);
                                onMarkerClick(newMarker);
                            }
                        });
                        // Clearing removes every earlier marker, including car and collection
                        // markers; initMap then restores the location layer, style and listeners.
                        aMap.clear();
                        initMap();
                        // PoiOverlay adds one default marker per POI, and zoomToSpan fits the
                        // camera around all of them, overriding the reset to defaultLatLng done in
                        // initMap.
                        PoiOverlay poiOverlay = new PoiOverlay(aMap,poiItems);
                        poiOverlay.removeFromMap(); //清除图标
                        poiOverlay.addToMap();      //添加图标
                        poiOverlay.zoomToSpan();    //改变镜头：展示上面的图标在可视范围内
                        // addPoiMarker adds a second marker with a category icon at each POI
                        // position, or none for poiType 0; onMarkerClick matches a tap on either
                        // marker back to poiItems by coordinates.
                        for (PoiItem poiItem1 : poiResult.getPois()) {
                            addPoiMarker(new LatLng(poiItem1.getLatLonPoint().getLatitude(), poiItem1.getLatLonPoint().getLongitude()), poiItem1.getTitle());
                            Log.e("-------", poiItem1.getTitle());
                        }
                    } else {
                        removeLastHistory();
                        clearPoiList();
                        T.showToastSafe("未找到结果!");
                        aMap.clear();
                        initMap();
                    }
                }
            }
            else {
                // No POIs: the list is emptied and disabled, a keyword search's newest history
                // entry is dropped and the map is reset.
                clearPoiList(); //如果为空，清空所有地图点
                removeLastHistory(); //数据为空，删除历史
                T.showToastSafe("10km内没有结果");
                aMap.clear();
                initMap();
            }
        } else {
            T.showToastSafe(String.valueOf(rCode));
        }
    }

    //搜索无结果时收起列表；关键字搜索(类型5)时删除最近一条历史记录
    private void removeLastHistory() {
        // History is a HistoryBean stored as JSON under map_history_list_key.
        String historyJson = PreferenceUtils.getInstance(context).getString("map_history_list_key");
        if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(historyJson)) {
            Gson gson = new Gson();
            HistoryBean historyBean = gson.fromJson(historyJson, HistoryBean.class);
            if (historyBean != null && historyBean.getStringlistBeans() != null && historyBean.getStringlistBeans().size() > 0) {
                // Only keyword searches (poiType 5) remove an entry, and always the one at index
                // 0; category searches leave the history intact.
                if (poiType == 5) {
                    historyBean.getStringlistBeans().remove(0);
                    PreferenceUtils.getInstance(context).setString("map_history_list_key", gson.toJson(historyBean));
                }
            }
        }
        // Whatever happened to the history, the sheet is then disabled and the view-detail hint
        // hidden.
        scrollLayout.g();
        bottomLayout.setEnabled(false);
        scrollLayout.setEnable(false);
        viewDetailText.setVisibility(View.GONE);
    }

    private void clearPoiList() {
        // Without an adapter no search has succeeded yet, so nothing is cleared and the sheet is
        // not disabled here.
        if (poiItems == null || adapter == null) {
            return;
        } else {
            poiItems.clear();
            ((PoiAdapter) adapter).notifyDataSetChanged();
            scrollLayout.g();
            bottomLayout.setEnabled(false);
            scrollLayout.setEnable(false);
            viewDetailText.setVisibility(View.GONE);
        }
    }

    //地图添加图标
    public void addPoiMarker(LatLng latLng, String title) {
        // Icons follow poiType: 1 to 4 use their category's small icon and 5 uses the generic one;
        // any other value adds no marker.
        switch (poiType) {
            case 1:
                aMap.addMarker(new MarkerOptions().position(latLng).title(title).icon(
                        BitmapDescriptorFactory.fromResource(R.mipmap.nearby_fillingstation_little)).draggable(true));
                break;
            case 2:
                aMap.addMarker(new MarkerOptions().position(latLng).title(title).icon(
                        BitmapDescriptorFactory.fromResource(R.mipmap.nearby_car_wash_little)).draggable(true));
                break;
            case 3:
                aMap.addMarker(new MarkerOptions().position(latLng).title(title).icon(
                        BitmapDescriptorFactory.fromResource(R.mipmap.nearby_toilet_little)).draggable(true));
                break;
            case 4:
                aMap.addMarker(new MarkerOptions().position(latLng).title(title).icon(
                        BitmapDescriptorFactory.fromResource(R.mipmap.nearby_parking_little)).draggable(true));
                break;
            case 5:
                aMap.addMarker(new MarkerOptions().position(latLng).title(title).icon(BitmapDescriptorFactory.fromResource(R.mipmap.maplittleother)).draggable(true));
                break;
            default:
                break;
        }
    }

    //提示推荐城市
    private void showSuggestCities(List<SuggestionCity> cities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:" + cities.get(i).getCityCode()
                    + "城市编码:" + cities.get(i).getAdCode() + "\n";
        }
        T.showToastSafe(infomation);
    }

    /**
     * POI单项查询回调方法
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }


    //激活方法
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Storing the listener before starting the client lets the first location result reach the
        // map in onLocationChanged.
        this.locationListener = listener;
        initLocation();

    }

    //停止定位
    @Override
    public void deactivate() {
        // Clearing the listener and releasing the client stops further location results from
        // reaching the map.
        locationListener = null;
        releaseLocationClient();
    }

    private void releaseLocationClient() {
        // The null check makes repeated calls a no-op, and nulling the field lets initLocation and
        // onDestroy see that no client exists.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    //地图单击
    @Override
    public void onMapClick(LatLng latLng) {
        // A map tap keeps the current selection and sets the big icon of the current poiType on
        // it; with no selection, nothing happens.
        if (selectedMarker != null) {
            switch (poiType) {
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
                default:
                    break;
            }
        }
    }

    /**
     * Index into poiItems of the selected POI, read by the search-mode collect branch.
     */
    private int selectedIndex; //选中项的index
    /**
     * Collection id of the selected POI, stored by togglePoiCollectedWithId and markPoiCollected
     * and sent when cancelling.
     */
    private String collectionId = "";
    /**
     * Collected state of the selected search POI; each new selection resets it to false before the
     * collection query is sent.
     */
    boolean isPoiCollected = false;

    //地图标点单击
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The my-location marker sits at currentLatLng and keeps its icon; only other markers
        // change the selection.
        if (!marker.getPosition().equals(currentLatLng)) {
            // The previous selection returns to the small icon and this marker becomes the
            // selection with the big icon. Both use the poiType in force now, so after a category
            // change an old marker takes the new category's icon.
            if (selectedMarker != null) {
                switch (poiType) {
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
                    default:
                        break;
                }
            }
            selectedMarker = marker;
            switch (poiType) {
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
                default:
                    break;
            }
        }
        // Finds the POI whose coordinates equal the marker's exactly, so both markers of one POI
        // match the same entry; when no POI matches, the panel and selection fields stay
        // unchanged.
        for (int i = 0; i < poiItems.size(); i++) {
            if (marker.getPosition().longitude == poiItems.get(i).getLatLonPoint().getLongitude() & marker.getPosition().latitude == poiItems.get(i).getLatLonPoint().getLatitude()) {
                isPoiCollected = false;
                collectionCheck.setChecked(false);
                scrollLayout.setVisibility(View.GONE);
                detailLayout.setVisibility(View.VISIBLE);
                nameText.setText(poiItems.get(i).getTitle());
                distanceText.setText(poiItems.get(i).getDistance() + "m");
                locationNameText.setText("" + poiItems.get(i).getSnippet());
                typeText.setVisibility(View.VISIBLE);
                if (poiType == 1) {
                    typeText.setText("加油站");
                } else if (poiType == 2) {
                    typeText.setText("洗车店");
                } else if (poiType == 3) {
                    typeText.setText("卫生间");
                } else if (poiType == 4) {
                    typeText.setText("停车场");
                    typeText.setVisibility(View.VISIBLE);
                } else {
                    typeText.setVisibility(View.INVISIBLE);
                }
                selectedLat = poiItems.get(i).getLatLonPoint().getLatitude();
                selectedLng = poiItems.get(i).getLatLonPoint().getLongitude();
                // Sends the lookup for this coordinate as "lat,lng"; isPoiCollected stays false
                // until one of the collection methods below changes it.
                selectedIndex = i;
                ((NearbyPresenter) getPresenter()).queryCollection(""+pageIndex, selectedLat+","+selectedLng);
            }
        }
        Log.e("markss", "" + marker.getTitle());
        // Returning true consumes the tap, so the map skips its own marker-click handling.
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onResume() {
        Log.i("sys", "mf onResume");
        super.onResume();
        // MapView needs each lifecycle call forwarded: onResume and onPause here,
        // onSaveInstanceState and onDestroy below.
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

    /**
     * 创建presenter
     * @param args 初始化参数集
     * @return presenter
     */
    protected NearbyPresenter createNearbyPresenter(CompositeSubscription args) {
        return new NearbyPresenter();
    }

    @Override
    public void onDestroy() {
        Log.i("sys", "mf onDestroy");
        super.onDestroy();
        mapView.onDestroy();
        // Also stops and destroys the location client if one is still held.
        releaseLocationClient();
    }
    /**
     * 滑动布局监听
     */
    private ScrollLayout.b_2 scrollListener = new ScrollLayout.b_2() {
        /**
         * 滑动进度变化时回调方法
         */
        @Override
        public void a(float offset) {
            // The background alpha falls as the offset rises: offset 0 gives 255, offset 0.4 gives
            // 255 - 102 = 153, and any offset of 1 or more gives 0; negative offsets leave the
            // alpha unchanged.
            if (offset >= 0) {
                float alpha = 255 * offset;
                if (alpha > 255) {
                    alpha = 255;
                } else if (alpha < 0) {
                    alpha = 0;
                }
                scrollLayout.getBackground().setAlpha(255 - (int) alpha);
            }
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            // Any scroll movement hides the view-detail hint.
            viewDetailText.setVisibility(View.GONE);
        }

        /**
         * 滑动状态改变时回调方法
         */
        @Override
        public void a(ScrollLayout.c_2 state) {
            // When the sheet exits, the bottom bar is shown; with results, it also shows the hint
            // and installs a click listener that reopens the list and hides the detail panel.
            if (state.equals(ScrollLayout.c_2.EXIT)) {
                bottomLayout.setVisibility(View.VISIBLE);
                viewDetailText.setVisibility(View.GONE);
                if (poiItems.size() == 0) {
                    viewDetailText.setVisibility(View.GONE);
                } else {
                    viewDetailText.setVisibility(View.VISIBLE);
                    bottomLayout.setOnClickListener(new View.OnClickListener() {
                        //监听此layout，如果是在关闭状态，点击之后则打开此布局
                        @Override
                        public void onClick(View view) {
                            // 打开
                            scrollLayout.e();
                            scrollLayout.setVisibility(View.VISIBLE);
                            detailLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }

        }

        @Override
        public void a(int top) {

        }
    };

    //展示车辆位置信息
    public void showCarLocation(vehLocationVo response) {
        // A missing position, or an empty latitude or longitude string, counts as no location;
        // other strings go to Double.parseDouble, which throws NumberFormatException on
        // non-numeric text.
        if (response.getResult().getPosition() == null || TextUtils.isEmpty(response.getResult().getPosition().getLatitude()) || TextUtils.isEmpty(response.getResult().getPosition().getLongitude())) {
            T.showToastSafe("未获取到车辆位置信息");
        } else {
            String latString = response.getResult().getPosition().getLatitude();
            String lngString = response.getResult().getPosition().getLongitude();
            double latitudeValue = Double.parseDouble(latString);
            double longtitudeValue = Double.parseDouble(lngString);
            LatLng carLatLng = new LatLng(latitudeValue, longtitudeValue);
            // The car marker is added without clearing the map, so it stays beside the current
            // markers until the next aMap.clear().
            aMap.addMarker(new MarkerOptions().position(carLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.carlocation)).draggable(true));

            aMap.moveCamera(CameraUpdateFactory.changeLatLng(carLatLng));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        }
    }


    //收藏功能
    public void toggleCollection() {
        // Flips isCollected and mirrors it in the check icon.
        isCollected = !isCollected;
        collectionCheck.setChecked(isCollected);
    }

    public void onCollectionSaved(String id) {
        // Flips isCollected like toggleCollection and also stores the id on locationBean, so a
        // later cancel in the non-search branch sends that id.
        isCollected = !isCollected;
        collectionCheck.setChecked(isCollected);
        if(locationBean!=null){
            locationBean.setId(id);
        }
    }

    //添加收藏点标记
    public void addCollectionMarker(LatLng myLatLng, LatLng latLng, String title) {
        // initMap moves the camera back to defaultLatLng at zoom 14; the collection marker uses
        // the generic small icon.
        initMap();
        aMap.addMarker(new MarkerOptions().position(latLng).title(title).icon(
                BitmapDescriptorFactory.fromResource(R.mipmap.maplittleother)).draggable(true));
    }

    //添加/删除Collection
    public void togglePoiCollected() {
        // Flips isPoiCollected and mirrors it in the check icon, leaving collectionId unchanged.
        isPoiCollected = !isPoiCollected;
        collectionCheck.setChecked(isPoiCollected);
    }

    //添加/删除Collection
    public void togglePoiCollectedWithId(String id) {
        // Also stores collectionId, which the search-mode cancel sends.
        collectionId = id;
        isPoiCollected = !isPoiCollected;
        collectionCheck.setChecked(isPoiCollected);
    }

    //标记poi已经收藏
    public void markPoiCollected(String id){
        // Unlike the toggles, sets isPoiCollected to true whatever its previous value.
        collectionId = id;
        isPoiCollected = true;
        collectionCheck.setChecked(isPoiCollected);
        collectionId = id;
    }

    /**
     * 手动授权定位权限（否则无法定位）
     */
    private void checkPermissions() {
        // Collects only the permissions not yet granted; when all are granted, no request is made
        // and onRequestPermissionsResult does not run for this code.
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.INTERNET)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.INTERNET);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_NETWORK_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_WIFI_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CALL_PHONE);
        }
        // Request code 1 is the code onRequestPermissionsResult matches.
        if (!permissionList.isEmpty()) {
            // 申请权限
            requestPermissions(permissionList
                    .toArray(new String[permissionList.size()]), 1);
        }
    }


    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // initMap runs once per granted permission, e.g. three granted and two denied give
                // three initMap runs and two 请先授权 toasts.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        int result = grantResults[i];
                        if (result == PackageManager.PERMISSION_DENIED) {
                            String permission = permissions[i];
                            T.showToastSafe("请先授权");
                        } else {
                            initMap();
                        }
                    }
                }
                break;
        }
    }

    //父activity页面返回的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理回调数据
        if (requestCode == 202 && resultCode == 203) {
            // A 203 result from the search screen (request 202) carries the keyword under
            // "location", and the keyword starts a type-5 search in search mode.
            String added = data.getStringExtra("location");
            if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(added)) {
                scrollLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);

                poiType = 5;
                isSearchMode = true;
                searchPoi(added);
            }

        }else if(requestCode == 205 && resultCode == 206){
            // A 206 result from the collection screen (request 205) replaces the map with the
            // chosen entry alone: the map is cleared, poiType becomes 5 and isSearchMode false, so
            // the collect button acts on locationBean.
            aMap.clear();
            poiType = 5;
            locationBean = (LocationBean) data.getExtras().getSerializable("map_collection_key");
            scrollLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.VISIBLE);
            nameText.setText(locationBean.getmShopName());
            distanceText.setText(locationBean.getDistance());
            locationNameText.setText(locationBean.getmLocationName());
            typeText.setText(locationBean.getTypeTag());
            // Latitude and longitude are stored as strings and parsed with Double.parseDouble;
            // non-numeric values throw NumberFormatException.
            LatLng shopLatLng = new LatLng(Double.parseDouble(locationBean.getLat()),Double.parseDouble(locationBean.getLng()));
            addCollectionMarker(currentLatLng,shopLatLng,locationBean.getmShopName());
            // This listener replaces the fragment as navigationImage's click listener. Until the
            // next search restores it, the collection_navigation_im case in onClick does not run,
            // and navigation goes to shopLatLng instead of selectedLat/selectedLng.
            navigationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigationUtils.gotoMap(context, shopLatLng, locationBean.getmShopName());
                }
            });
            // The entry came from the collection list, so it starts as collected and the check
            // icon is set to match.
            isCollected = true;
            isSearchMode = false;
            collectionCheck.setChecked(true);
        }

    }
}
