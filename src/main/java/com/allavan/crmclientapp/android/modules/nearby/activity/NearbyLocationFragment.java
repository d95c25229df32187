/*
 * Runs a map screen that shows the device location, searches nearby points of interest by category
 * button or by keyword, and lets the user open a place's details, navigate to it, and save or
 * unsave it. onCreateView binds the views, requests missing permissions and sets up the map, which
 * registers this fragment as its location source; activate then starts a one-shot location request
 * whose result fills myLatLng and currentPoint. Category buttons and the keyword screen set
 * poiCategory and call searchPoi, and onPoiSearched fills poiItems, the result list and the
 * markers. poiCategory picks the marker icons and the detail label, so it must be set before each
 * search. Marker and list clicks record selectedIndex and the selected coordinates that the
 * collect and navigate buttons read, while saving and cancelling go through MapCollectionPresenter
 * and the toggle and saved methods update the flags and check icon.
 */
package com.allavan.crmclientapp.android.modules.nearby.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.allavan.crmclientapp.android.modules.nearby.b.MapCollectionPresenter;
import com.allavan.crmclientapp.android.modules.nearby.bean.DeleteCollectionBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.LocationBean;
import com.allavan.crmclientapp.android.modules.nearby.navigation.MapNavigator;
import com.allavan.crmclientapp.android.modules.yhdl.activity.LoginActivity;
import com.allavan.crmclientapp.android.util.utils.NavigationUtils;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.widget.CheckImageview;
import com.flyco.roundview.RoundTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements the click, location, map-click, marker-click, location-source and POI-search
 * callbacks itself, so one instance receives all of them; poiItems, poiCategory, selectedIndex and
 * the selected coordinates are the state these callbacks share.
 */
public class NearbyLocationFragment extends BaseFragment implements View.OnClickListener, AMapLocationListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, LocationSource, PoiSearch.OnPoiSearchListener {

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Camera target used before any location fix arrives; initMap moves here at zoom 14 each time
     * it runs.
     */
    private LatLng defaultLatLng = new LatLng(30.555178, 114.270637);
    MyLocationStyle locationStyle;
    /**
     * True while the category icons are visible; the menu button flips it and swaps the menu icon.
     */
    Boolean menuExpanded = true;

    private View rootView;

    private ImageView layerHeadImage;
    private TextView layerHeadText;
    private LinearLayout navigationUserLayout;
    private MapView mapView; // 地图控件
    private ImageView menuImage, gasStationImage, carWashImage, toiletImage, parkingImage, collectionImage, locateCarImage, locateMeImage; // 菜单控件
    private TextView myAddressText; // 我的位置地址
    AMap aMap; // 地图对象
    private UiSettings uiSettings; // 控制地图
    private OnLocationChangedListener locationListener;
    //POI搜索
    private PoiResult poiResult; // poi返回的结果
    private LatLonPoint currentPoint; // 当前的位置点
    /**
     * 0 means no search yet, 1 to 4 come from the gas station, car wash, toilet and parking
     * buttons, and 5 from a keyword returned by the search screen; marker icons, the result
     * adapter and the detail label all switch on it.
     */
    private int poiCategory = 0; // POI类别
    /**
     * Only assigned here, so every query is built with an empty city string.
     */
    private String city = ""; // 当前城市
    /**
     * Reset to 0 by every search and passed as the query page; no later page is requested in this
     * class.
     */
    private int pageNum; // 当前页数
    /**
     * Radius of the SearchBound drawn around currentPoint, in meters.
     */
    private int searchRadius = 5000; // 中心点搜索半径

    /**
     * Both stay 0.0 until the first successful fix, which is why the collection button treats
     * (0,0) as a failed location.
     */
    double myLatitude, myLongitude;
    /**
     * Null until the first fix; locate-me does nothing while it is null, and onMarkerClick
     * compares marker positions to it to skip the user's own location marker.
     */
    LatLng myLatLng; // 我的位置
    private RecyclerView resultList;
    PoiAdapter resultAdapter;
    /**
     * Replaced by every successful search and null before the first one; selectedIndex indexes
     * into this list.
     */
    List<PoiItem> poiItems;
    BottomSheetBehavior bottomSheetBehavior; // 底部悬浮框
    private NestedScrollView bottomSheet;
    private LinearLayout bottomLayout, detailLayout;
    private CardView detailCard;
    private TextView detailDistanceText, detailNameText, moreText;
    private RoundTextView detailTypeText;
    private TextView detailLocationText;
    /**
     * Marker currently drawn with the big icon; onMarkerClick shrinks it again before enlarging
     * the next one.
     */
    private Marker selectedMarker;
    private ImageView navigationImage;
    private LinearLayout collectionButton;
    private CheckImageview collectionCheck;
    /**
     * Filled by a list item click or a marker click; the navigate button reads these, so they are
     * 0.0 until something is selected.
     */
    double selectedLatitude, selectedLongitude;
    int selectedIndex;
    private PoiSearch poiSearch; // 关键字搜索
    private PoiSearch.Query query; // 根据关键字创建查询条件

    private PoiSearch.SearchBound searchBound; // 中心点搜索类
    private ProgressDialog progressDialog; // 搜索过程对话框
    /**
     * Tracks the place opened from the collection screen, separately from collectedPoi, which
     * tracks the current search result.
     */
    boolean collectedLocation = false; // 是否已收藏位置
    private Spinner spinner;   // 下拉列表
    /**
     * Set only when the collection screen returns with result code 206.
     */
    private LocationBean collectionBean; // 收藏位置数据
    /**
     * Id recorded by onPoiCollectionSaved; the cancel branch in onClick sends it to the presenter.
     */
    private String collectionId = ""; // 已收藏位置id
    boolean collectedPoi = false; // 是否已收藏Poi

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearbylocation;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected h createPresenter(CompositeSubscription presenterArgs) {
        // The click handlers cast getPresenter() to MapCollectionPresenter, so this must keep
        // returning that type.
        return createCollectionPresenter(presenterArgs);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only once per instance and reuses the same root on later view
        // creations.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        AMapOptions aMapOptions = new AMapOptions();
        aMapOptions.camera(new CameraPosition(defaultLatLng, 10, 0, 0));
        // Permission requests are answered asynchronously; setup below does not wait, and
        // onRequestPermissionsResult calls initMap again for each granted entry.
        checkPermissions();
        bindViews();
        // MapView must receive onCreate with the saved state before initMap calls getMap; the
        // other lifecycle calls are forwarded further down.
        mapView.onCreate(savedInstanceState);
        initMap();
        return rootView;
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        layerHeadImage = rootView.findViewById(R.id.img_layer_head);
        layerHeadText = rootView.findViewById(R.id.tv_layer_head);
        navigationUserLayout = rootView.findViewById(R.id.navigation_user_layout);
        mapView = rootView.findViewById(R.id.map_view);
        menuImage = rootView.findViewById(R.id.img_candan);
        gasStationImage = rootView.findViewById(R.id.img_jiayouzhan);
        carWashImage = rootView.findViewById(R.id.img_xiche);
        toiletImage = rootView.findViewById(R.id.img_xishoujian);
        parkingImage = rootView.findViewById(R.id.img_tingchechang);
        collectionImage = rootView.findViewById(R.id.img_shoucang);
        locateCarImage = rootView.findViewById(R.id.img_dingwei_che);
        locateMeImage = rootView.findViewById(R.id.img_dingwei_wo);
        myAddressText = rootView.findViewById(R.id.tv_myaddress);
        bottomSheet = rootView.findViewById(R.id.bottom_sheet); // 底部悬浮框
        resultList = rootView.findViewById(R.id.recyclerView); // 周边搜索结果列表控件
        bottomLayout = rootView.findViewById(R.id.ll_bottom); // 定位栏布局
        moreText = rootView.findViewById(R.id.tv_gengduo); // 更多
        detailLayout = rootView.findViewById(R.id.ll_detail); // 详情布局
        detailCard = rootView.findViewById(R.id.cardview_detail); // 详情卡片
        detailNameText = rootView.findViewById(R.id.collection_name_tv); // 详情标题
        detailDistanceText = rootView.findViewById(R.id.collection_distance_tv); // 详情距离
        detailTypeText = rootView.findViewById(R.id.rtv_jiayouzhan); // 详情类别
        detailLocationText = rootView.findViewById(R.id.collection_location_name_tv); // 位置
        navigationImage  = rootView.findViewById(R.id.collection_navigation_im); // 导航
        collectionButton = rootView.findViewById(R.id.collection_collection_tv); // 收藏
        collectionCheck = rootView.findViewById(R.id.collection_check_im2); // 已收藏
        navigationUserLayout.setOnClickListener(this);
        menuImage.setOnClickListener(this);
        gasStationImage.setOnClickListener(this);
        carWashImage.setOnClickListener(this);
        toiletImage.setOnClickListener(this);
        parkingImage.setOnClickListener(this);
        collectionImage.setOnClickListener(this);
        locateCarImage.setOnClickListener(this);
        locateMeImage.setOnClickListener(this);
        navigationImage.setOnClickListener(this); // 导航
        collectionButton.setOnClickListener(this); // 收藏
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Values follow BottomSheetBehavior constants: 4 is collapsed (peek 700 px), 3 is
                // expanded (hide the more hint), and 5 is hidden, which is undone by forcing the
                // sheet back to collapsed with a 200 px peek.
                if (newState == 4) {
                    bottomSheetBehavior.setPeekHeight(700);
                } else if (newState == 3) {
                    moreText.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                } else if (newState == 5) {
                    moreText.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    bottomSheetBehavior.setPeekHeight(200);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * 事件监听
     *
     * @param v v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_user_layout:
                Intent intent = new Intent(getContext(), SearchMapActivity.class);
                // Request code 202; onActivityResult acts on it only when the search screen
                // answers with result code 203 and a location extra.
                startActivityForResult(intent, 202);
                break;
            case R.id.img_candan: // 菜单
                // Shows or hides all five category icons together and records the new state in
                // menuExpanded.
                if (menuExpanded) {
                    menuImage.setImageResource(R.mipmap.nearby_menu);
                    gasStationImage.setVisibility(View.GONE);
                    carWashImage.setVisibility(View.GONE);
                    toiletImage.setVisibility(View.GONE);
                    parkingImage.setVisibility(View.GONE);
                    collectionImage.setVisibility(View.GONE);
                    menuExpanded = false;
                } else {
                    menuImage.setImageResource(R.mipmap.caidan_kai);
                    gasStationImage.setVisibility(View.VISIBLE);
                    carWashImage.setVisibility(View.VISIBLE);
                    toiletImage.setVisibility(View.VISIBLE);
                    parkingImage.setVisibility(View.VISIBLE);
                    collectionImage.setVisibility(View.VISIBLE);
                    menuExpanded = true;
                }
                break;
            case R.id.img_jiayouzhan: // 加油站
                // Each category case shows the list sheet, hides the detail card and sets
                // poiCategory before searchPoi, because the result callback reads poiCategory to
                // choose icons and labels.
                bottomSheet.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                bottomSheetBehavior.setPeekHeight(700);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                poiCategory = 1; // 设置类别
                searchPoi("加油站");
                break;

            case R.id.img_xiche: // 洗车
                bottomSheet.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                bottomSheetBehavior.setPeekHeight(700);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                poiCategory = 2; // 设置类别
                searchPoi("洗车");
                break;

            case R.id.img_xishoujian: // 洗手间
                bottomSheet.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                bottomSheetBehavior.setPeekHeight(700);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                poiCategory = 3; // 设置类别
                searchPoi("厕所");
                break;

            case R.id.img_tingchechang: // 停车场
                bottomSheet.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                bottomSheetBehavior.setPeekHeight(700);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                poiCategory = 4; // 设置类别
                searchPoi("停车场");
                break;

            case R.id.img_shoucang: // 收藏
                // Both following intents need the host activity, so nothing happens while
                // detached.
                if (getActivity() == null) return;
                // 未登录，跳转登录页面
                if (!MainApplicaton.isLoggedIn) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // 坐标为(0,0)，定位失败
                if (myLatitude == 0 && myLongitude == 0) {
                    T.showToastSafe("定位失败");
                    return;
                }
                Intent collectionIntent = new Intent(getActivity(), CollectionActivity.class);
                collectionIntent.putExtra("lat", myLatitude);
                collectionIntent.putExtra("lng", myLongitude);
                // Request code 205; a result code of 206 returns a LocationBean under
                // map_collection_key.
                startActivityForResult(collectionIntent, 205);
                break;

            case R.id.img_dingwei_wo:  // 定位我的位置
                // Before the first fix there is nowhere to move to; otherwise it recenters on the
                // user at zoom 14.
                if (myLatLng == null) break;
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLatLng));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
                break;
            case R.id.collection_collection_tv: // 收藏
                // 已收藏，取消收藏
                if(collectedPoi) {
                    List<DeleteCollectionBean.AppMapCollectionBean> bs;
                    bs = new ArrayList<>();
                    DeleteCollectionBean.AppMapCollectionBean b = new DeleteCollectionBean.AppMapCollectionBean();
                    b.setId(collectionId);
                    bs.add(b);
                    ((MapCollectionPresenter) getPresenter()).cancelCollection3(bs, true);
                } else {
                    // 添加收藏
                    SortedMap<Object, Object> params = new TreeMap<>();
                    // Reads the entry chosen by the last list or marker click, so a search result
                    // and a selection must already exist.
                    params.put("poiName", poiItems.get(selectedIndex).getTitle());
                    // Coordinate is sent as latitude,longitude, for example 30.55 and 114.27
                    // become "30.55,114.27".
                    params.put("poiCoordinate", poiItems.get(selectedIndex).getLatLonPoint().getLatitude() + "," + poiItems.get(selectedIndex).getLatLonPoint().getLongitude());
                    params.put("poiAddress", poiItems.get(selectedIndex).getSnippet());
                    params.put("poiCategory", poiItems.get(selectedIndex).getTypeCode());
                    // Takes the third ';'-separated part of the type description, so "A;B;C"
                    // yields "C"; the description needs at least three parts.
                    params.put("poiCategoryName", poiItems.get(selectedIndex).getTypeDes().split(";")[2]);
                    ((MapCollectionPresenter) getPresenter()).addCollection3(params, true);
                }
                break;
            case R.id.collection_navigation_im: // 导航
                MapNavigator mapNavigator = new MapNavigator();
                // Uses the coordinates from the last selection; with nothing selected both are
                // 0.0.
                mapNavigator.navigateTo(selectedLatitude, selectedLongitude);
                break;
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Runs again after every aMap.clear() in onPoiSearched and addCollectionMarker, and once
        // per granted permission, so it must re-register the location source, listeners and style
        // every time.
        aMap = mapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 14));
        if (aMap != null) {
            UiSettings mapSettings = aMap.getUiSettings();
            // Registering this fragment as the location source and then enabling my-location makes
            // the map call activate, which starts the location client.
            aMap.setLocationSource(this);// 设置定位监听
            mapSettings.setMyLocationButtonEnabled(false);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
            aMap.setLocationSource(this);
            aMap.setMyLocationEnabled(true);
        }

        // The style object is reused by the map; its interval is 2000 ms.
        locationStyle = new MyLocationStyle();
        locationStyle.interval(2000);

        aMap.setMyLocationStyle(locationStyle);

        locationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.mylocation));
        aMap.setMyLocationEnabled(true);
        locationStyle.showMyLocation(true);
        // Alpha 0 on both the stroke and the fill makes the accuracy circle around the location
        // icon invisible.
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setOnMapClickListener(this); // 地图点击监听
        aMap.setOnMarkerClickListener(this); // 地图点击事件
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 is the success case; any other code is only logged.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // After deactivate the listener is null, so a late fix is dropped without updating
                // the screen.
                if (locationListener == null) return;
                // Passing the fix on lets the map draw the my-location marker.
                locationListener.onLocationChanged(amapLocation);// 显示定位结果
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                String address = amapLocation.getAddress(); // 获取地址
                String country = amapLocation.getCountry(); // 国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码
                amapLocation.getAoiName();//获取当前定位点的AOI信息
                amapLocation.getBuildingId(); // 获取当前室内定位的建筑物Id
                amapLocation.getFloor(); // 获取当前室内定位的楼层
                amapLocation.getGpsAccuracyStatus();//获取GPS的当前状态
                Log.e("qqqq","地址:" + address + "----国家信息:" + country +
                        "----time--> " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(amapLocation.getTime())));
                // The header shows the city, and the address line joins city, district, street and
                // number without separators.
                layerHeadImage.setVisibility(View.VISIBLE);
                layerHeadText.setText(amapLocation.getCity());
                myAddressText.setText(amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum());
                myLatitude = amapLocation.getLatitude(); // 获取纬度
                myLongitude = amapLocation.getLongitude(); // 获取经度
                myLatLng = new LatLng(myLatitude, myLongitude);
                // Every fix recenters the camera on the user at zoom 14.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLatLng));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
                // searchPoi uses this as the center of its search bound; searches started before
                // the first fix run without a bound.
                currentPoint = new LatLonPoint(myLatitude, myLongitude); // 返回当前位置点
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("qqqq","location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());

            }
        }
    }

    /**
     * 启动定位
     */
    private void startLocation() {
        // A fresh client is built on every start; activate releases the previous one first so only
        // one runs at a time.
        locationClient = new AMapLocationClient(MainApplicaton.getInstance().getApplicationContext());
        // 设置定位监听
        locationClient.setLocationListener(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为精确定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With once-location set, each start produces a single fix, and OnceLocationLatest asks
        // for the most recent one.
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(1000);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(true);
        //网络请求超时时间，单位是毫秒
        locationOption.setHttpTimeOut(20000);
        //打开缓存机制
        locationOption.setLocationCacheEnable(true);
        // Options must be applied before startLocation, or the client starts with its defaults.
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * 搜索周边POI
     * @param keyword 关键字
     */
    private void searchPoi(String keyword) {
        // The dialog shown here is dismissed at the top of onPoiSearched on every outcome.
        showSearchDialog();
        pageNum = 0;
        // Kept in a field so onPoiSearched can drop results that belong to an earlier query.
        query = new PoiSearch.Query(keyword, "", city);
        // Asks for page 0 with 10 items per page.
        query.setPageSize(10);
        query.setPageNum(pageNum);
        poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(this);
        // 添加中心点
        if(currentPoint != null) {
            searchBound = new PoiSearch.SearchBound(currentPoint, searchRadius);
            poiSearch.setBound(searchBound);
        }
        // The result arrives asynchronously in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    /**
     * 显示进度框
     */
    private void showSearchDialog() {
        // One dialog is created and reused for every search.
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        // Not cancelable, so the user waits until the search callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在搜索:\n");
        progressDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void dismissSearchDialog() {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * poi result
     * @param result result
     * @param i code
     */
    @Override
    public void onPoiSearched(PoiResult result, int i) {
        // Dismissed before any check so the dialog also closes on errors and stale results.
        dismissSearchDialog();
        // 1000 is the success code of the search service.
        if(i == 1000) { // 搜索成功
            if(result != null && result.getQuery() != null) {
                // Query equality filters out a result for a search that a newer searchPoi call has
                // already replaced.
                if(result.getQuery().equals(query)) {
                    poiResult = result;
                    poiItems = poiResult.getPois(); // 获取poi数据
                    // Restores this fragment as the listener for both buttons, since
                    // onActivityResult may have swapped in its own listeners for a saved location.
                    navigationImage.setOnClickListener(this); // 导航
                    collectionButton.setOnClickListener(this); // 收藏
                    if(poiItems != null && !poiItems.isEmpty()) {
                        Log.e("11111",poiItems.get(0).getTitle());
                        Log.e("11111",poiItems.get(0).getSnippet());
                    }
                    if(poiItems != null) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        resultList.setLayoutManager(linearLayoutManager);
                        // The adapter is rebuilt for each result set and receives poiCategory, so
                        // category changes show up in the list.
                        resultAdapter = new PoiAdapter(getActivity(), poiItems, poiCategory);
                        resultList.setAdapter(resultAdapter);
                        resultList.setItemAnimator(new DefaultItemAnimator());
                        resultAdapter.setOnItemClickListener(new PoiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int pos) {
                                // A list click stores the index, resets the collected state and
                                // fills the same detail card that onMarkerClick fills.
                                selectedIndex = pos;
                                Log.e("marks","" +poiItems.get(pos).getLatLonPoint());
                                collectedPoi = false; // 重置收藏图标
                                collectionCheck.setChecked(false);
                                bottomSheet.setVisibility(View.GONE);
                                detailLayout.setVisibility(View.VISIBLE);
                                detailNameText.setText(poiItems.get(pos).getTitle());
                                // Distance is shown with an "m" suffix, for example 350 becomes
                                // "350m".
                                detailDistanceText.setText(poiItems.get(pos).getDistance() +"m");
                                detailLocationText.setText("" + poiItems.get(pos).getSnippet());
                                detailTypeText.setVisibility(View.VISIBLE);
                                if(poiCategory == 1) {
                                    detailTypeText.setText("加油站");
                                } else if(poiCategory == 2) {
                                    detailTypeText.setText("洗车店");
                                } else if(poiCategory == 3) {
                                    detailTypeText.setText("卫生间");
                                } else if(poiCategory == 4) {
                                    detailTypeText.setText("停车场");
                                    detailTypeText.setVisibility(View.VISIBLE);
                                } else {
                                    detailTypeText.setVisibility(View.INVISIBLE);
                                }
                                selectedLatitude = poiItems.get(pos).getLatLonPoint().getLatitude();
                                selectedLongitude = poiItems.get(pos).getLatLonPoint().getLongitude();
                                LatLng latLng = new LatLng(selectedLatitude,selectedLongitude);
                                MarkerOptions markerOption = new MarkerOptions().position(latLng).title(poiItems.get(pos).getTitle());
                                // A new marker is added for the chosen item and passed to
                                // onMarkerClick so it gets the big icon and its details are
                                // matched by position.
                                Marker marker = aMap.addMarker(markerOption);
                                onMarkerClick(marker);
                            }
                        });
                    }
                    List<SuggestionCity> suggestionCities = result.getSearchSuggestionCitys(); // 当搜索不到结果，搜索建议的城市
                    // 将关键字搜索到的点，生成 marker 添加到地图上
                    if(poiItems != null && poiItems.size() > 0) {
                        // clear() removes every marker, including the location marker, so initMap
                        // runs again to restore the listeners and location style.
                        aMap.clear(); // 清理地图
                        initMap();
                        // The overlay adds a marker for each result, and zoomToSpan fits the
                        // camera around all of them.
                        PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();
                    } else if(suggestionCities != null && suggestionCities.size() >0){
                        showSuggestedCities(suggestionCities);
                    } else {
                        T.showToastSafe("未找到结果");
                    }
                    // Adds the category-icon markers on top of the overlay markers; with
                    // poiCategory 0 addPoiMarker adds nothing.
                    for(PoiItem poi : result.getPois()) {
                        addPoiMarker(new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()), poi.getTitle());
                        Log.e("-------", poi.getTitle());
                    }
                }
            } else {
                // Reached when a success code comes with no result or no query.
                T.showToastSafe("该距离内没有结果");
            }
        } else {
            // Shows the numeric error code of the failed search.
            T.showToastSafe(i);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 根据不同的类别显示不同的图标
     * @param latLng  位置坐标
     * @param title   名称
     */
    public void addPoiMarker(LatLng latLng, String title) {
        // Picks the small icon for the current category; the big variants are used by
        // onMarkerClick and onMapClick for the selected marker.
        switch (poiCategory) {
            // Category 0 has no icon, so no marker is added.
            case 0: // 默认

                break;
            case 1: // 加油站
                aMap.addMarker(new MarkerOptions().
                        position(latLng).title(title).
                        icon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_fillingstation_little)).
                        draggable(true));
                break;
            case 2: // 洗车
                aMap.addMarker(new MarkerOptions().
                        position(latLng).title(title).
                        icon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_car_wash_little)).
                        draggable(true));
                break;
            case 3: // 洗手间
                aMap.addMarker(new MarkerOptions().
                        position(latLng).title(title).
                        icon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_toilet_little)).
                        draggable(true));
                break;
            case 4: // 停车场
                aMap.addMarker(new MarkerOptions().
                        position(latLng).title(title).
                        icon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_parking_little)).
                        draggable(true));
                break;
            case 5: // 搜索其他
                aMap.addMarker(new MarkerOptions().
                        position(latLng).title(title).
                        icon(BitmapDescriptorFactory.fromResource(R.mipmap.maplittleother)).
                        draggable(true));
                break;
        }
    }

    /**
     *当搜索不到时，建议的结果
     * @param cities 建议结果
     */
    private void showSuggestedCities(List<SuggestionCity> cities) {
        // Builds one message with a header and one line per city giving its name, city code and
        // area code, so two cities produce three lines.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
        T.showToastSafe(infomation);

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Re-applies the big icon for the current category to the selected marker, so a tap on
        // empty map keeps the current selection highlighted.
        if(selectedMarker != null) {
            switch (poiCategory) {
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

    /**
     * 地图的marker点击事件监听
     * @param marker    marker
     * @return  boolean
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Marker positions are compared to myLatLng so a tap on the user's own location marker
        // changes no icons.
        if(!marker.getPosition().equals(myLatLng)) {
            // The previous selection goes back to its small icon before the new one gets the big
            // icon.
            if (selectedMarker != null) {
                switch (poiCategory) {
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
            switch (poiCategory) {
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

        // 收藏位置标记等情况下尚无搜索结果
        if (poiItems != null) {
            // The loop does not stop at the first match, so when two results share a position the
            // last one sets the detail card and selectedIndex.
            for (int i = 0; i < poiItems.size(); i++) {
                if ((marker.getPosition().longitude == poiItems.get(i).getLatLonPoint().getLongitude() &
                marker.getPosition().latitude == poiItems.get(i).getLatLonPoint().getLatitude())) {
                    collectedPoi = false; // 重置收藏图标
                    collectionCheck.setChecked(false);
                    bottomSheet.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.VISIBLE);
                    detailNameText.setText(poiItems.get(i).getTitle());
                    detailDistanceText.setText(poiItems.get(i).getDistance() +"m");
                    detailLocationText.setText("" + poiItems.get(i).getSnippet());
                    detailTypeText.setVisibility(View.VISIBLE);
                    if(poiCategory == 1) {
                        detailTypeText.setText("加油站");
                    } else if(poiCategory == 2) {
                        detailTypeText.setText("洗车店");
                    } else if(poiCategory == 3) {
                        detailTypeText.setText("卫生间");
                    } else if(poiCategory == 4) {
                        detailTypeText.setText("停车场");
                        detailTypeText.setVisibility(View.VISIBLE);
                    } else {
                        detailTypeText.setVisibility(View.INVISIBLE);
                    }
                    selectedLatitude = poiItems.get(i).getLatLonPoint().getLatitude();
                    selectedLongitude = poiItems.get(i).getLatLonPoint().getLongitude();
                    selectedIndex = i;
                }
            }
        }
        Log.e("markss", "" + marker.getTitle());
        // Returning true reports the click as handled.
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        Log.i("sys", "mf onResume");
        super.onResume();
        // MapView needs each lifecycle call forwarded from its host to keep drawing and releasing
        // correctly.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        Log.i("sys", "mf onPause");
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Log.i("sys", "mf onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // Lets the MapView write its own state into the bundle that onCreateView later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The subscription argument is not used; a new presenter is created each time.
     */
    protected MapCollectionPresenter createCollectionPresenter(CompositeSubscription presenterArgs) {
        return new MapCollectionPresenter();
    }

    @Override
    public void onDestroy() {
        Log.i("sys", "mf onDestroy");
        super.onDestroy();
        mapView.onDestroy();
        // Stops and destroys any running location client along with the map.
        releaseLocationClient();
    }

    /**
     * 定位激活
     * @param onLocationChangedListener     定位改变
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Stores the map's listener first so onLocationChanged can forward fixes, then restarts
        // the client.
        this.locationListener = onLocationChangedListener;
        releaseLocationClient();
        startLocation();
    }

    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore any fix that still arrives.
        locationListener = null;
        releaseLocationClient();
    }

    private void releaseLocationClient() {
        // Stops, destroys and nulls the client, so a second call finds null and does nothing.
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
        // Collects only the permissions not yet granted and asks for them in one request with code
        // 1.
        List<String> permissions = new ArrayList<>();
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.INTERNET)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.INTERNET);
        }
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_NETWORK_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_WIFI_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if(ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CALL_PHONE);
        }
        // When every permission is already granted no request is made and
        // onRequestPermissionsResult is not called.
        if(!permissions.isEmpty()) {
            requestPermissions(permissions.toArray(new String[permissions.size()]),1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 1) {
            if (grantResults.length > 0) {
                // Handles each entry on its own, showing a toast for each denial and calling
                // initMap for each grant, so three granted permissions run initMap three times.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        String deniedPermission = permissions[i];
                        T.showToastSafe("请先授权");
                    } else {
                        initMap();
                    }
                }
            }
        }
    }


    /**
     * 地址选择，收藏位置
     * @param requestCode  requestCode
     * @param resultCode  resultCode
     * @param data  data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 202 and 203 are the request and result codes for the keyword search screen.
        if(requestCode == 202 && resultCode == 203) {
            String location = data.getStringExtra("location"); // 获取位置
            if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(location)) {
                bottomSheet.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                bottomSheetBehavior.setPeekHeight(700);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // Category 5 makes the keyword results use the generic marker icons and hides the
                // detail label.
                poiCategory = 5; // 设置类别
                searchPoi(location);
            }
        } else if(requestCode == 205 && resultCode == 206) { // 响应收藏位置
            // Codes 205 and 206 mean a saved location was chosen; the map is cleared so only that
            // location's marker remains.
            aMap.clear();
            collectionBean = (LocationBean) data.getExtras().getSerializable("map_collection_key");
            bottomSheet.setVisibility(View.GONE);
            detailLayout.setVisibility(View.VISIBLE);
            detailNameText.setText(collectionBean.getmShopName());
            detailDistanceText.setText(collectionBean.getDistance() + "m");
            detailLocationText.setText(collectionBean.getmLocationName());
            detailTypeText.setText(collectionBean.getTypeTag());
            // Latitude and longitude come from the bean as strings, for example "30.55" becomes
            // 30.55; a value that is not numeric throws NumberFormatException.
            LatLng collectionLatLng = new LatLng(Double.parseDouble(collectionBean.getLat()), Double.parseDouble(collectionBean.getLng()));
            // addCollectionMarker reruns initMap after the clear above and places a generic-icon
            // marker at the saved position.
            addCollectionMarker(myLatLng, collectionLatLng, collectionBean.getmShopName());
            // Replaces this fragment as the listener for the navigation view, so from here on
            // onClick no longer handles it. The listener set in bindViews returns with the next
            // search result.
            navigationImage.setOnClickListener(new View.OnClickListener() { // 导航
                @Override
                public void onClick(View view) {
                    NavigationUtils.gotoMap(context, collectionLatLng, collectionBean.getmShopName());
                }
            });
            // A place opened from the collection screen is already saved, so it starts as
            // collected with the check icon set.
            collectedLocation = true; // 已收藏该位置
            collectionCheck.setChecked(true);
            // The collect button is rewired to act on the bean's id and fields; passing false
            // sends requests down the saved-location path rather than the POI path.
            collectionButton.setOnClickListener(new View.OnClickListener() { // 收藏按钮
                @Override
                public void onClick(View view) {
                    if (collectedLocation) {
                        List<DeleteCollectionBean.AppMapCollectionBean> bs;
                        bs = new ArrayList<>();
                        DeleteCollectionBean.AppMapCollectionBean b = new DeleteCollectionBean.AppMapCollectionBean();
                        b.setId(collectionBean.getId());
                        bs.add(b);
                        ((MapCollectionPresenter) getPresenter()).cancelCollection3(bs, false);
                    } else {
                        SortedMap<Object, Object> params = new TreeMap<>();
                        params.put("poiName", collectionBean.getmShopName());
                        params.put("poiCoordinate", collectionBean.getLat() + "," + collectionBean.getLng());
                        params.put("poiAddress", collectionBean.getmLocationName());
                        params.put("poiCategory", collectionBean.getPoiCategory());
                        params.put("poiCategoryName", collectionBean.getTypeTag());
                        ((MapCollectionPresenter) getPresenter()).addCollection3(params, false);
                    }
                }
            });
        }

    }

    /**
     * 切换位置收藏状态
     */
    public void toggleCollection(){
        // Flips the saved-location flag and mirrors it on the check icon, leaving the stored id
        // unchanged.
        collectedLocation = !collectedLocation;
        collectionCheck.setChecked(collectedLocation);
    }

    /**
     * 切换位置收藏状态并记录收藏id
     */
    public void onCollectionSaved(String id) {
        // Flips the flag like toggleCollection and also stores the new id on the bean, so the next
        // cancel from the collect button sends it; with no bean only the flag and icon change.
        collectedLocation = !collectedLocation;
        collectionCheck.setChecked(collectedLocation);
        if(collectionBean != null) collectionBean.setId(id); // 记录收藏位置id
    }

    /**
     * 位置收藏标记
     * @param startLatLng   起点
     * @param endLatLng     终点
     * @param title         标题
     */
    public void addCollectionMarker(LatLng startLatLng, LatLng endLatLng, String title) {
        // initMap runs first so the listeners and location style exist again after an earlier
        // clear.
        initMap();
        aMap.addMarker(new MarkerOptions().
                position(endLatLng).title(title).
                icon(BitmapDescriptorFactory.fromResource(R.mipmap.maplittleother)).
                draggable(true));
    }

    /**
     * 切换poi收藏状态
     */
    public void togglePoiCollection(){
        // Flips the POI collected flag and mirrors it on the check icon without touching
        // collectionId.
        collectedPoi = !collectedPoi;
        collectionCheck.setChecked(collectedPoi);
    }

    /**
     * 记录poi收藏id并切换收藏状态
     */
    public void onPoiCollectionSaved(String id) {
        // Stores the id before flipping the flag, so the cancel branch in onClick sends the id of
        // the POI just saved.
        collectionId = id;
        collectedPoi = !collectedPoi;
        collectionCheck.setChecked(collectedPoi);
    }


}
