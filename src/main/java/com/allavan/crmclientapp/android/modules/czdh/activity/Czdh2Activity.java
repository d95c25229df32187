/*
 * Runs a map screen that shows the device position, searches nearby places within a radius, finds
 * the vehicle, draws a route to it, and adds or removes favourites through CzdhPresenter. onCreate
 * builds the views and calls initMap, which registers this activity as the map's LocationSource,
 * so the map calls activate and initLocation asks for one location fix that arrives in
 * onLocationChanged. Each fix sets startPoint and city, and the first fix also acts on the "type"
 * extra by searching a place or pressing the car button. showVehicleLocation sets endPoint, the
 * transport buttons call planRoute, and each route callback clears the map and draws the first
 * path found. searchPoi feeds onPoiSearched, which rebuilds poiItems, the list adapter and the
 * markers, and every selection path shares selectedIndex, selectedLat and selectedLng with the
 * collect and navigate actions.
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
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.debug.log.DebugLogger;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.modules.czdh.adapter.NavInfoWindowAdapter;
import com.allavan.crmclientapp.android.modules.czdh.adapter.PoiListAdapter;
import com.allavan.crmclientapp.android.modules.czdh.collection.CzdhPresenter;
import com.allavan.crmclientapp.android.modules.czdh.model.entity.DaoHangEntity;
import com.allavan.crmclientapp.android.modules.czdh.model.entity.MyPoiItem;
import com.allavan.crmclientapp.android.modules.czdh.util.BusPathFormatter;
import com.allavan.crmclientapp.android.modules.czdh.util.BusRouteOverlay;
import com.allavan.crmclientapp.android.modules.czdh.util.DriveRouteOverlay;
import com.allavan.crmclientapp.android.modules.czdh.util.NavigationLauncher;
import com.allavan.crmclientapp.android.modules.czdh.util.RideRouteOverlay;
import com.allavan.crmclientapp.android.modules.czdh.util.WalkRouteOverlay;
import com.allavan.crmclientapp.android.modules.nearby.bean.HistoryBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.LocationBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.vehLocationVo;
import com.allavan.crmclientapp.android.modules.nearby.navigation.ScreenUtils;
import com.allavan.crmclientapp.android.modules.t_nearby.activity.TCollectionActivity;
import com.allavan.crmclientapp.android.modules.t_nearby.activity.TSearchMapActivity;
import com.allavan.crmclientapp.android.modules.tqcx.activity.WeatherSearchActivity;
import com.allavan.crmclientapp.android.modules.yhdl.activity.LoginActivity;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.widget.CheckImageview;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentRecyclerView;

import mvp.args.PresenterArgs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.subscriptions.CompositeSubscription;

/**
 * 导航页面
 */
public class Czdh2Activity extends BaseCopyActivity implements View.OnClickListener, AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener,
        AMap.OnMapClickListener,
        AMap.OnMarkerClickListener,
        LocationSource,
        PoiSearch.OnPoiSearchListener,
        RouteSearch.OnRouteSearchListener {


    /**
     * Created in initLocation and released in releaseLocationClient, which stops it, destroys it
     * and sets it back to null so a later activate starts with a new client.
     */
    public AMapLocationClient locationClient = null;
    /**
     * Rebuilt on every initLocation call and handed to the new client before startLocation.
     */
    public AMapLocationClientOption locationOption = null;
    private LinearLayout backLayout;
    //头布局获取
    private ImageView headerImage;
    private TextView cityText;
    private LinearLayout userLayout;
    private ImageView saveImage;
    private MapView mapView;
    private ImageView carLocateButton;
    private ImageView myLocateButton;
    /**
     * The four transport buttons stay package-visible; resetTransportIcons dims all of them and
     * each onClick case then highlights one, while showVehicleLocation makes them visible.
     */
    ImageView walkButton;
    ImageView rideButton;
    ImageView busButton;
    /**
     * Sliding panel that holds the search result list; initViews sets its offsets and listener,
     * and it is hidden whenever detailLayout shows a single place.
     */
    private ScrollLayout scrollLayout;
    private LinearLayout bottomLayout;
    /**
     * Filled on each successful fix with the city, district, street and street number joined with
     * no separators.
     */
    private TextView myAddressText;
    /**
     * Gets a new layout manager and a new PoiListAdapter after each successful search in
     * onPoiSearched.
     */
    private ContentRecyclerView poiRecyclerView;
    /**
     * Detail card for one selected place; the code shows it and hides scrollLayout together, and
     * does the reverse when a new search starts.
     */
    private LinearLayout detailLayout;
    private CardView detailCard;
    private TextView collectionNameText;
    private TextView distanceText;
    private View collectionView;
    private TextView locationNameText;
    private ImageView navigateImage;
    private ImageView collectButton;
    private RoundTextView tagText;
    private LinearLayout collectionLayout;
    /**
     * Shows poiCollected while poiMode is true and locationCollected while it is false; the toggle
     * and callback methods near the end of the class keep it in step.
     */
    private CheckImageview collectCheckbox;
    private TextView viewDetailText;
    //常规、home
    LinearLayout normalActions;
    LinearLayout homeActions;
    private TextView secondaryNameText;
    private TextView secondaryLocationText;
    private LinearLayout secondaryCollectLayout;
    /**
     * Its label is chosen once in initViews from searchType and otherwise keeps the text from the
     * layout.
     */
    private TextView setHomeText;
    ImageView driveButton;
    private Spinner spinner;
    private NavInfoWindowAdapter infoWindowAdapter;
    private ProgressDialog progressDialog;
    /**
     * Set from the city picker result; the picked name goes to cityName and cityText.
     */
    String cityCode;
    /**
     * Reassigned from mapView.getMap() on every initMap call, so code that runs after initMap
     * always uses the current map object.
     */
    AMap aMap;
    /**
     * Recreated in initMap with this activity as its listener, so route answers arrive in the four
     * on...RouteSearched methods.
     */
    private RouteSearch routeSearch;
    private UiSettings uiSettings;
    /**
     * Each of these holds the last non-empty result of its route kind and is written only inside
     * the matching callback.
     */
    private DriveRouteResult driveResult;
    private BusRouteResult busResult;
    private RideRouteResult rideResult;
    private WalkRouteResult walkResult;
    /**
     * Set only in showVehicleLocation; until then planRoute refuses to search and reports that no
     * destination is set.
     */
    private LatLonPoint endPoint;
    /**
     * Replaced on every successful fix. planRoute uses it as the route origin, and searchPoi uses
     * it as the centre of the search circle.
     */
    private LatLonPoint startPoint;
    /**
     * Vehicle position used by showDestinationMarker; it is set in the same step as endPoint, so
     * it is never null when a route callback redraws the destination marker.
     */
    private LatLng carLatLng;
    /**
     * Route kinds compared in planRoute; the digits match the transportType strings set in onClick
     * ("2" drive, "1" bus, "4" ride, "3" walk).
     */
    private final int driveType = 2;
    private final int busType = 1;
    private final int rideType = 4;
    private final int walkType = 3;
    /**
     * 数据部分
     */
    private PoiSearch poiSearch;
    /**
     * Latest query sent. onPoiSearched ignores any result whose query is not equal to it, so an
     * answer to an earlier search cannot replace the current list.
     */
    private PoiSearch.Query poiQuery;
    private PoiResult poiResult; // poi返回的结果
    /**
     * Given by the map in activate and cleared in deactivate; onLocationChanged passes each good
     * fix to it so the map draws the location dot, and skips that step while it is null.
     */
    private OnLocationChangedListener locationListener;
    /**
     * searchPoi resets it to 0, so every search asks only for the first page.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * Circle of resultFrom metres around startPoint; when no fix exists yet no bound is set, and
     * the query is limited only by its city argument.
     */
    private PoiSearch.SearchBound searchBound;// poi搜索区域
    /**
     * Null until the first good fix, so the my-location button refuses before then; onMarkerClick
     * compares marker positions against it to leave the own-position marker's icon alone.
     */
    LatLng myLatLng;
    MyLocationStyle myLocationStyle;
    /**
     * Last fix coordinates; they stay 0.0 until the first fix and are passed as-is to the
     * favourites screen.
     */
    double latitude;
    double longitude;
    //确认搜索城市代码
    String city = "";
    /**
     * Vehicle id from the intent. The car button replaces it with MainApplicaton.userAccount when
     * c_2.a(vin) is true, and the send-to-car calls use whatever value it then holds.
     */
    String vin;
    /**
     * Rebuilt on every showDestinationMarker call; route callbacks run aMap.clear first, so each
     * call adds the only destination marker on the map.
     */
    private MarkerOptions destMarkerOptions;
    private Marker destMarker;
    //POI搜索城市
    private String searchCity = "";
    //POI搜索半径，单位米
    private int resultFrom = 10000;
    //POI列表adapter
    PoiListAdapter adapter;
    /**
     * Only its type_go value is written, and only from transportType in the transport button
     * cases.
     */
    DaoHangEntity navEntity = new DaoHangEntity();
    //POI搜索类型，决定标记图标
    private int markerSearchType = 0;
    /**
     * Application context passed to DriveRouteOverlay; the other overlays get the activity itself.
     */
    private Context appContext;
    /**
     * The "type" intent extra; "home", "company" and "car" change what the first fix does and
     * which bottom action bar is shown.
     */
    private String searchType;
    /**
     * Keyword that the first fix searches when searchType is "home" or "company".
     */
    private String initialLocation;
    /**
     * Set after the first good fix once the searchType branch has run, so later fixes do not
     * search again or press the car button again.
     */
    private boolean locatedOnce = false;
    /**
     * Fixed point that initMap moves the camera to at zoom 14 before any fix, and again on each
     * later initMap call.
     */
    private LatLng defaultLatLng = new LatLng(30.555178, 114.270637);
    //全局变量，返回的POI列表
    List<MyPoiItem> poiItems = new ArrayList<>();

    /**
     * Hands the argument to newPresenter, which builds a CzdhPresenter without reading it.
     */
    @Override
    protected h createPresenter(CompositeSubscription presenterArgs) {
        return newPresenter(presenterArgs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_czdh2;
    }

    @Override
    protected String getTitleText() {
        return "车载导航";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Permissions are requested before any map work. On API 23 and above,
        // onRequestPermissionsResult later calls initMap again for each granted entry.
        super.onCreate(savedInstanceState);
        //权限控制
        checkPermissions();
        appContext = getApplicationContext();
        // The extras are read before initViews because initViews chooses the home or company label
        // from searchType.
        searchType = getIntent().getStringExtra("type");
        initialLocation = getIntent().getStringExtra("location");
        initViews();
        //地图执行
        mapView.onCreate(savedInstanceState);
        vin = getIntent().getStringExtra("vin");
        //初始化地图定位，执行逻辑
        initMap();

    }

    /**
     * Looks up every view, wires the shared onClick to the buttons, and sets up the sliding panel.
     * The panel's maximum offset is half the content height, so with 1600 px of content it is 800
     * px; the exit offset is 60 dp converted to pixels.
     */
    private void initViews() {
        backLayout = findViewById(R.id.back_layout);
        headerImage = findViewById(R.id.img_layer_head);
        cityText = findViewById(R.id.tv_layer_head);
        userLayout = (LinearLayout) findViewById(R.id.navigation_user_layout);
        saveImage = (ImageView) findViewById(R.id.farm_input_save);

        mapView = (MapView) findViewById(R.id.map_view);
        collectButton = (ImageView) findViewById(R.id.img_shoucang);
        carLocateButton = (ImageView) findViewById(R.id.img_dingwei_che);
        myLocateButton = (ImageView) findViewById(R.id.img_dingwei_wo);
        scrollLayout = (ScrollLayout) findViewById(R.id.scrolldownlayout);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        myAddressText = (TextView) findViewById(R.id.tv_myaddress);
        poiRecyclerView = (ContentRecyclerView) findViewById(R.id.recyclerView);
        detailLayout = (LinearLayout) findViewById(R.id.ll_detail);
        detailCard = (CardView) findViewById(R.id.cardview_detail);
        collectionNameText = (TextView) findViewById(R.id.collection_name_tv);
        distanceText = (TextView) findViewById(R.id.collection_distance_tv);
        collectionView = (View) findViewById(R.id.collection_view);
        locationNameText = (TextView) findViewById(R.id.collection_location_name_tv);
        navigateImage = (ImageView) findViewById(R.id.collection_navigation_im);
        tagText = findViewById(R.id.rtv_jiayouzhan);
        collectionLayout = (LinearLayout) findViewById(R.id.collection_collection_tv);
        collectCheckbox = (CheckImageview) findViewById(R.id.collection_check_im2);
        viewDetailText = (TextView) findViewById(R.id.tv_chakan);
        //选择的类型不同显示不同
        normalActions = findViewById(R.id.include2);
        homeActions = findViewById(R.id.include3);
        secondaryNameText = findViewById(R.id.collection_name_tv2);
        secondaryLocationText = findViewById(R.id.collection_location_name_tv2);
        secondaryCollectLayout = findViewById(R.id.collection_collection_tv2);
        setHomeText = findViewById(R.id.tv_sethome2);
        // The label changes only when c_2.a(searchType) is false and the value is exactly "home"
        // or "company"; any other value leaves the layout's own text.
        if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(searchType)) {
            if (searchType.equals("home")) {
                setHomeText.setText("设置为家庭地址");
            } else if (searchType.equals("company")) {
                setHomeText.setText("设置为公司地址");
            }
        }
        walkButton = findViewById(R.id.img_walk);
        rideButton = findViewById(R.id.img_ride);
        busButton = findViewById(R.id.img_bus);
        driveButton = findViewById(R.id.img_drive);
        //设置监听
        //导航方式更换
        walkButton.setOnClickListener(this);
        rideButton.setOnClickListener(this);
        busButton.setOnClickListener(this);
        driveButton.setOnClickListener(this);
        //家庭地址以及公司地址类
        secondaryCollectLayout.setOnClickListener(this);
        //返回箭头
        backLayout.setOnClickListener(this);
        //右侧用户部分
        userLayout.setOnClickListener(this);
        //定位按钮部分
        collectButton.setOnClickListener(this);
        carLocateButton.setOnClickListener(this);
        myLocateButton.setOnClickListener(this);
        //底栏部分
        navigateImage.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        cityText.setOnClickListener(this);
        // Minimum offset 0 with the maximum at half the content height; setIsSupportExit lets the
        // panel reach the exit state that mOnScrollChangedListener reacts to.
        scrollLayout.setMinOffset(0);
        scrollLayout.setMaxOffset((int) (ScreenUtils.getContentHeight(this) * 0.5));
        //退出偏移高度为60dp
        scrollLayout.setExitOffset(ScreenUtils.dpToPx(this, 60f));
        scrollLayout.setIsSupportExit(true);
        //启用横向切换
        scrollLayout.setAllowHorizontalScroll(true);
        scrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
        scrollLayout.g();
        // The panel background starts fully transparent; the scroll listener later sets alpha to
        // 255 minus 255 times progress.
        scrollLayout.getBackground().setAlpha(0);

    }


    /**
     * Left empty; all setup happens in onCreate, initViews and initMap.
     */
    @Override
    protected void initData() {

    }


    //按键部分的监听
    @Override
    public void onClick(View v) {
        // Receives every wired button and also img_daohang, because render registers this activity
        // on each inflated info window.
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.img_dingwei_che:
                // Asks the presenter for the vehicle's position with the resolved vin.
                vin = cn.droidlover.xdroidmvp.e.b_2.c_2.a(vin) ? MainApplicaton.userAccount : vin;
                ((CzdhPresenter) getPresenter()).getVehicleLocation(vin);
                break;
            //收藏部分
            case R.id.collection_collection_tv:
                // A user who is not logged in is sent to LoginActivity, and nothing is stored.
                if (!MainApplicaton.isLoggedIn) {
                    Intent intent = new Intent(Czdh2Activity.this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // poiMode true means the card shows the search result at selectedIndex; false
                // means it shows selectedLocation, which comes from the favourites screen.
                if (poiMode) {
                    // Deleting uses selectedPoiId, the id kept by onPoiCollected or markPoiChecked
                    // from the last add.
                    if (poiCollected) {
                        List<String> idList = new ArrayList<>();
                        idList.add(selectedPoiId);
                        ((CzdhPresenter) getPresenter()).deleteCollection(idList, true);
                    } else {
                        // The TreeMap keeps the parameter keys in name order. poiCategory "3"
                        // marks a search result, and addCollection gets 0 here against 1 for a
                        // favourite.
                        SortedMap<String, Object> params = new TreeMap<>();
                        params.put("vin", MainApplicaton.userAccount);
                        params.put("poiName", poiItems.get(selectedIndex).getPoiItem().getTitle());
                        params.put("longitude", poiItems.get(selectedIndex).getPoiItem().getLatLonPoint().getLongitude());
                        params.put("latitude", poiItems.get(selectedIndex).getPoiItem().getLatLonPoint().getLatitude());
                        params.put("tel", poiItems.get(selectedIndex).getPoiItem().getTel());
                        params.put("address", poiItems.get(selectedIndex).getPoiItem().getSnippet());
                        params.put("poiType", poiItems.get(selectedIndex).getPoiItem().getTypeCode());
                        params.put("cpId", poiItems.get(selectedIndex).getPoiItem().getPoiId());
                        params.put("poiCategory", "3");
                        // The description is the second ';' part of TypeDes, or the only part when
                        // there is one; "A;B;C" gives "B". ";" splits to zero parts and stops with
                        // a message, and any exception in the parsing, such as a null TypeDes,
                        // also stops without sending.
                        try {
                            String[] s = poiItems.get(selectedIndex).getPoiItem().getTypeDes().split(";");
                            DebugLogger.e(poiItems.get(selectedIndex).getPoiItem().getTypeDes() + "-------TypeDes");
                            if (s.length == 0) {
                                T.showToastSafe("网点数据异常");
                                return;
                            } else if (s.length == 1) {
                                params.put("description", s[0]);
                            } else {
                                params.put("description", s[1]);
                            }

                        } catch (Exception e) {
                            T.showToastSafe("网点数据异常");
                            return;
                        }
                        ((CzdhPresenter) getPresenter()).addCollection(params, 0);
                    }
                } else {
                    //当前定位收藏部分
                    if (selectedLocation == null) {
                        T.showToastSafe("数据异常");
                        return;
                    }
                    // Deleting uses the id stored on selectedLocation by onLocationCollected after
                    // the last add.
                    if (locationCollected) {
                        List<String> idList = new ArrayList<>();
                        idList.add(selectedLocation.getId());
                        ((CzdhPresenter) getPresenter()).deleteCollection(idList, false);
                    } else {
                        //执行收藏逻辑
                        SortedMap<String, Object> params = new TreeMap<>();
                        params.put("vin", MainApplicaton.userAccount);
                        params.put("poiName", selectedLocation.getmShopName() == null ? "" : selectedLocation.getmShopName());
                        params.put("longitude", selectedLocation.getLng());
                        params.put("latitude", selectedLocation.getLat());
                        params.put("tel", selectedLocation.getTel() == null ? "" : selectedLocation.getTel());
                        params.put("address", selectedLocation.getmLocationName() == null ? "" : selectedLocation.getmLocationName());
                        params.put("poiType", selectedLocation.getPoiType() == null ? "" : selectedLocation.getPoiType());
                        params.put("cpId", selectedLocation.getCpId() == null ? "" : selectedLocation.getCpId());
                        params.put("poiCategory", "1");
                        params.put("description", selectedLocation.getTypeTag() == null ? "" : selectedLocation.getTypeTag());
                        ((CzdhPresenter) getPresenter()).addCollection(params, 1);
                    }

                }
                break;
            case R.id.img_dingwei_wo:
                // myLatLng stays null until the first good fix, so the button only reports and
                // does nothing else.
                if (myLatLng == null) {
                    T.showToastSafe("定位中，稍后再试...");
                    break;
                }
                // Two camera moves: the first centres the map on the device, the second sets zoom
                // 14.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLatLng));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
                break;
            //搜索页面
            case R.id.navigation_user_layout:
                // Opens the search screen with request code 217; onActivityResult acts on it only
                // when the result code is 218.
                Intent intent = new Intent(Czdh2Activity.this, TSearchMapActivity.class);
                startActivityForResult(intent, 217);
                break;
            case R.id.tv_layer_head:
                // Opens the city picker with the current city text and request code 8000;
                // onActivityResult acts only when the result code is also 8000.
                Intent chooseCityIntent = new Intent(Czdh2Activity.this, WeatherSearchActivity.class);
                chooseCityIntent.putExtra("cityName", cityText.getText());
                chooseCityIntent.putExtra("code", 88);
                startActivityForResult(chooseCityIntent, 8000);
                break;
            case R.id.img_shoucang:
                // Opens the favourites screen with request code 215 and the last fix coordinates;
                // the result is handled when it returns 216.
                Intent i2 = new Intent(Czdh2Activity.this, TCollectionActivity.class);
                //将自身经纬度作为参数传入
                i2.putExtra("lat", latitude);
                i2.putExtra("lng", longitude);
                startActivityForResult(i2, 215);
                break;
            case R.id.collection_navigation_im:
                ((CzdhPresenter) getPresenter()).sendPoiToCar(vin, collectionNameText.getText().toString(), String.valueOf(selectedLat), String.valueOf(selectedLng));
                break;
            case R.id.img_daohang:
                // Chooses the route screen from the transportType string and passes both ends as
                // the stored strings. Bus ("1") opens nothing, and transportType starts as "4", so
                // before any transport tap the ride screen opens.
                if (transportType.equals("1")) {
                    T.showToastSafe("公交线路无需导航");
                } else if (transportType.equals("2")) {
                    Intent intent1 = new Intent(Czdh2Activity.this, SingleRouteCalculateActivity.class);
                    intent1.putExtra("mylat", myLat);
                    intent1.putExtra("mylng", myLng);
                    intent1.putExtra("carlat", carLat);
                    intent1.putExtra("carlng", carLng);
                    startActivity(intent1);
                } else if (transportType.equals("3")) {
                    Intent intent2 = new Intent(Czdh2Activity.this, WalkRouteCalculateActivity.class);
                    intent2.putExtra("mylat", myLat);
                    intent2.putExtra("mylng", myLng);
                    intent2.putExtra("carlat", carLat);
                    intent2.putExtra("carlng", carLng);
                    startActivity(intent2);
                } else if (transportType.equals("4")) {
                    Intent intent3 = new Intent(Czdh2Activity.this, RideRouteCalculateActivity.class);
                    intent3.putExtra("mylat", myLat);
                    intent3.putExtra("mylng", myLng);
                    intent3.putExtra("carlat", carLat);
                    intent3.putExtra("carlng", carLng);
                    startActivity(intent3);
                } else { T.showToastSafe("请重试"); }
                break;
            //导航部分
            case R.id.img_drive:
                //清空图标为暗色
                resetTransportIcons();
                driveButton.setImageResource(R.mipmap.drive2);
                transportType = "2";
                navEntity.setType_go(transportType);
                planRoute(driveType, 0);
                break;
            //公交路线
            case R.id.img_bus:
                resetTransportIcons();
                busButton.setImageResource(R.mipmap.bus2);
                transportType = "1";
                navEntity.setType_go(transportType);
                planRoute(busType, 0);
                break;
            case R.id.img_ride:
                resetTransportIcons();
                rideButton.setImageResource(R.mipmap.ride2);
                transportType = "4";
                navEntity.setType_go(transportType);
                planRoute(rideType, 0);
                break;
            case R.id.img_walk:
                resetTransportIcons();
                walkButton.setImageResource(R.mipmap.walk2);
                transportType = "3";
                navEntity.setType_go(transportType);
                planRoute(walkType, 0);
                break;
            case R.id.collection_collection_tv2:
                // Saves the selected result as the home or company address: poiCategory is "1" for
                // "home" and "2" otherwise, id is added only when c_2.a(userName) is false, and
                // addCollection gets 2. The description comes from TypeDes in the same way as in
                // the POI add.
                SortedMap<String, Object> params = new TreeMap<>();
                params.put("vin", MainApplicaton.userAccount);
                params.put("poiName", poiItems.get(selectedIndex).getPoiItem().getTitle());
                params.put("longitude", poiItems.get(selectedIndex).getPoiItem().getLatLonPoint().getLongitude());
                params.put("latitude", poiItems.get(selectedIndex).getPoiItem().getLatLonPoint().getLatitude());
                params.put("tel", poiItems.get(selectedIndex).getPoiItem().getTel());
                params.put("address", poiItems.get(selectedIndex).getPoiItem().getSnippet());
                params.put("poiType", poiItems.get(selectedIndex).getPoiItem().getTypeCode());
                params.put("cpId", poiItems.get(selectedIndex).getPoiItem().getPoiId());
                if (searchType.equals("home")) {
                    params.put("poiCategory", "1");
                } else {
                    params.put("poiCategory", "2");
                }
                if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(MainApplicaton.userName)) {
                    params.put("id", MainApplicaton.userName);
                }
                try {
                    String[] s = poiItems.get(selectedIndex).getPoiItem().getTypeDes().split(";");
                    DebugLogger.e(poiItems.get(selectedIndex).getPoiItem().getTypeDes() + "-------TypeDes");
                    if (s.length == 0) {
                        T.showToastSafe("网点数据异常");
                        return;
                    } else if (s.length == 1) {
                        params.put("description", s[0]);
                    } else {
                        params.put("description", s[1]);
                    }

                } catch (Exception e) {
                    T.showToastSafe("网点数据异常");
                    return;
                }
                ((CzdhPresenter) getPresenter()).addCollection(params, 2);
                break;
        }
    }

    //定位监听器回调部分
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // Only error code 0 takes the update path; any other code is just logged with its code and
        // message.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // The map's listener gets the fix first, so the location dot moves before the rest
                // of the screen changes.
                if (locationListener != null) locationListener.onLocationChanged(aMapLocation);
                //定位信息获取部分
                aMapLocation.getLocationType();//定位类型
                aMapLocation.getLatitude();//纬度
                aMapLocation.getLongitude();//经度
                aMapLocation.getAccuracy();//精度信息
                String address = aMapLocation.getAddress();//地址，如果option中设置为不返回地址就为null。
                String detail = aMapLocation.getCountry();
                String province = aMapLocation.getProvince(); //省信息
                String City = aMapLocation.getCity(); //城市信息
                String District = aMapLocation.getDistrict(); //城区信息
                String Street = aMapLocation.getStreet(); //街道信息
                String StreetNum = aMapLocation.getStreetNum(); //街道门牌号信息
                String CityCode = aMapLocation.getCityCode(); //城市编码
                String AdCode = aMapLocation.getAdCode(); //地区编码
                String AoiName = aMapLocation.getAoiName(); //获取当前定位点的AOI信息。
                String BuildingId = aMapLocation.getBuildingId(); //获取当前室内定位的建筑物Id
                String Floor = aMapLocation.getFloor();   //获取当前室内定位的楼层
                int GpsAccuracyStatus = aMapLocation.getGpsAccuracyStatus(); // GPS的当前状态
                //获取时间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                Log.e("qqqq", "地址:" + address + "----" + "国家信息:" + detail + "----" + "time--> " + sdf.format(date));
                // The city from the fix becomes both the header text and the city field that bus
                // queries and the city picker comparison use.
                cityText.setText(aMapLocation.getCity());
                city = aMapLocation.getCity();
                myAddressText.setText(aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum());
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                // String copies for the route activity extras.
                myLat = String.valueOf(latitude);
                myLng = String.valueOf(longitude);
                myLatLng = new LatLng(latitude, longitude);
                // The camera recentres at zoom 14 on each good fix; with setOnceLocation(true)
                // that happens once for each started location client.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLatLng));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
                //确认路线起始点部分
                startPoint = new LatLonPoint(latitude, longitude);//我的位置
                //首次定位后按进入类型执行
                if (!locatedOnce && !cn.droidlover.xdroidmvp.e.b_2.c_2.a(searchType)) {
                    switch (searchType) {
                        case "home":
                            scrollLayout.setVisibility(View.VISIBLE);
                            detailLayout.setVisibility(View.GONE);
                            markerSearchType = 5;
                            searchPoi(initialLocation);
                            break;
                        case "company":
                            scrollLayout.setVisibility(View.VISIBLE);
                            detailLayout.setVisibility(View.GONE);
                            markerSearchType = 5;
                            searchPoi(initialLocation);
                            break;
                        case "car":
                            carLocateButton.callOnClick();
                            break;
                    }

                    locatedOnce = true;
                }
            } else {
                //显示错误信息 ErrCode是错误码，errInfo是错误信息
                Log.e("qqqq", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());

            }
        }
    }

    //地图点击信息处理,选择地图之后隐藏当前标记的信息窗
    @Override
    public void onMapClick(LatLng latLng) {
        // Only the last selected marker's window is hidden; other open windows stay.
        if (selectedMarker != null) {
            selectedMarker.hideInfoWindow();
        }
    }
    //标记点击
    //记录上一次标记点，作为标记点变化标准
    private Marker selectedMarker;
    @Override
    public boolean onMarkerClick(Marker marker) {
        //标记赋色部分
        if (!marker.getPosition().equals(myLatLng)) {
            if (selectedMarker != null) {
                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.maplittleother));
            }
            selectedMarker = marker;
            selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.mapbigother));
        }
        for (int i = 0; i < poiItems.size(); i++) {
            if (marker.getPosition().longitude == poiItems.get(i).getPoiItem().getLatLonPoint().getLongitude() & marker.getPosition().latitude == poiItems.get(i).getPoiItem().getLatLonPoint().getLatitude()) {
                // The favourites path may have replaced this listener, so a marker selection puts
                // the shared onClick back.
                navigateImage.setOnClickListener(this);
                // The collect state resets to unchecked on every selection, whatever earlier adds
                // did.
                poiCollected = false;
                collectCheckbox.setChecked(poiCollected);
                //显示值信息，并且隐藏滑动面板
                scrollLayout.setVisibility(View.GONE);
                detailLayout.setVisibility(View.VISIBLE);
                collectionNameText.setText(poiItems.get(i).getPoiItem().getTitle());
                //设置距离,以及详细地址
                distanceText.setText(poiItems.get(i).getPoiItem().getDistance() + "m");
                locationNameText.setText("" + poiItems.get(i).getPoiItem().getSnippet());
                if (markerSearchType == 1) {
                    tagText.setText("加油站");
                } else if (markerSearchType == 2) {
                    tagText.setText("洗车店");
                } else if (markerSearchType == 3) {
                    tagText.setText("卫生间");
                } else if (markerSearchType == 4) {
                    tagText.setText("停车场");
                    tagText.setVisibility(View.VISIBLE);
                } else {
                    tagText.setVisibility(View.INVISIBLE);
                }
                selectedLat = poiItems.get(i).getPoiItem().getLatLonPoint().getLatitude();
                selectedLng = poiItems.get(i).getPoiItem().getLatLonPoint().getLongitude();
                selectedIndex = i;
            }
        }
        return false;
    }

    /**
     * The shared selection: set by onMarkerClick, the card click and the row click, and read by
     * the navigate button, the collect cases and markPoiChecked.
     */
    double selectedLat;
    double selectedLng;
    int selectedIndex;
    //网点查询结果回调
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        // The progress dialog is dismissed before the result code is checked, so it closes on
        // errors as well.
        hideSearchProgress();
        if (rCode == 1000) {
            if (result != null && result.getPois() != null && result.getPois().size() > 0) {
                // An answer to an older query skips all updates, leaving the current list, markers
                // and panel as they were.
                if (result.getQuery().equals(poiQuery)) {
                    poiResult = result;
                    // The list is cleared before refilling so that its indexes line up with
                    // result.getPois().
                    poiItems.clear();
                    for (int i = 0; i < result.getPois().size(); i++) {
                        //实例化
                        MyPoiItem myPoiItem = new MyPoiItem();
                        //填充数据
                        myPoiItem.setChecked(false);
                        //填入poiItem
                        myPoiItem.setPoiItem(result.getPois().get(i));
                        poiItems.add(myPoiItem);
                    }

                    if (poiItems != null) {
                        // Each search creates a new adapter with the current markerSearchType; the
                        // old adapter and its listeners are dropped with it.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                        poiRecyclerView.setLayoutManager(layoutManager);
                        adapter = new PoiListAdapter(this, poiItems, markerSearchType);
                        poiRecyclerView.setAdapter(adapter);
                        poiRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        // Selects the row, shows the card, chooses the action bar from searchType,
                        // sets the tag from TypeDes, then adds a marker at the place and runs
                        // onMarkerClick on it so the icon and selection follow the marker logic.
                        adapter.setCardClickListener(new PoiListAdapter.CardClickListener() {
                            @Override
                            public void onCardClick(int index) {

                                //点击后的地点信息以及 poiItem填写
                                selectedIndex = index;
                                navigateImage.setOnClickListener(Czdh2Activity.this);
                                Log.e("marks", "" + poiItems.get(index).getPoiItem().getLatLonPoint());
                                poiCollected = false;
                                collectCheckbox.setChecked(poiCollected);
                                //显示值信息，并且隐藏滑动面板
                                scrollLayout.setVisibility(View.GONE);
                                detailLayout.setVisibility(View.VISIBLE);
                                //判断搜索类型
                                if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(searchType)) {
                                    if (searchType.equals("home") || searchType.equals("company")) {
                                        //设置底部栏
                                        normalActions.setVisibility(View.GONE);
                                        homeActions.setVisibility(View.VISIBLE);
                                    } else {
                                        //原本
                                        homeActions.setVisibility(View.GONE);
                                        normalActions.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    //原本
                                    homeActions.setVisibility(View.GONE);
                                    normalActions.setVisibility(View.VISIBLE);
                                }
                                collectionNameText.setText(poiItems.get(index).getPoiItem().getTitle());
                                //设置距离,以及详细地址
                                distanceText.setText(poiItems.get(index).getPoiItem().getDistance() + "m");
                                locationNameText.setText("" + poiItems.get(index).getPoiItem().getSnippet());
                                // The tag is the second ';' part of TypeDes, or the only part;
                                // "A;B" shows "B". Zero parts or an exception stop the click
                                // before the marker is added.
                                try {
                                    String[] s = poiItems.get(index).getPoiItem().getTypeDes().split(";");
                                    DebugLogger.e(poiItems.get(index).getPoiItem().getTypeDes() + "-------TypeDes");
                                    if (s.length == 0) {
                                        T.showToastSafe("网点数据异常");
                                        return;
                                    } else if (s.length == 1) {
                                        tagText.setText(s[0]);
                                        tagText.setVisibility(View.VISIBLE);
                                    } else {
                                        tagText.setText(s[1]);
                                        tagText.setVisibility(View.VISIBLE);
                                    }

                                } catch (Exception e) {
                                    T.showToastSafe("网点数据异常");
                                    return;
                                }

                                selectedLat = poiItems.get(index).getPoiItem().getLatLonPoint().getLatitude();
                                selectedLng = poiItems.get(index).getPoiItem().getLatLonPoint().getLongitude();
                                // A new marker is added on every card click; earlier ones stay
                                // until the map is cleared.
                                LatLng curLatLng = new LatLng(selectedLat, selectedLng);
                                MarkerOptions markerOption = new MarkerOptions()
                                        .position(curLatLng)
                                        .title(poiItems.get(index).getPoiItem().getTitle());
                                Marker curMarker = aMap.addMarker(markerOption);
                                // onMarkerClick rewrites the tag from markerSearchType, so the
                                // TypeDes tag is saved before the call and put back after it.
                                CharSequence cardTag = tagText.getText();
                                onMarkerClick(curMarker);
                                tagText.setText(cardTag);
                                tagText.setVisibility(View.VISIBLE);
                            }
                        });
                        //标记导航功能
                        adapter.setNavigateClickListener(new PoiListAdapter.NavigateClickListener() {
                            @Override
                            public void onNavigateClick(int index) {
                                ((CzdhPresenter) getPresenter()).sendPoiToCar(vin, poiItems.get(index).getPoiItem().getTitle()
                                        , String.valueOf(poiItems.get(index).getPoiItem().getLatLonPoint().getLatitude()), String.valueOf(poiItems.get(index).getPoiItem().getLatLonPoint().getLongitude()));
                            }
                        });
                        //列表项收藏功能
                        adapter.setItemClickListener(new PoiListAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(int index) {
                                selectedIndex = index;
                                // The tapped row's own mark and the id its add returned decide
                                // between cancelling and collecting.
                                if (poiItems.get(index).isChecked()) {
                                    List<String> idList = new ArrayList<>();
                                    idList.add(poiItems.get(index).getId());
                                    ((CzdhPresenter) getPresenter()).deleteListCollection(idList, true);
                                } else {
                                    //执行标记
                                    SortedMap<String, Object> params = new TreeMap<>();
                                    // Same fields as the card's collect case with poiCategory "3",
                                    // but it goes through addListCollection with 1.
                                    params.put("vin", MainApplicaton.userAccount);
                                    params.put("poiName", poiItems.get(index).getPoiItem().getTitle());
                                    params.put("longitude", poiItems.get(index).getPoiItem().getLatLonPoint().getLongitude());
                                    params.put("latitude", poiItems.get(index).getPoiItem().getLatLonPoint().getLatitude());
                                    params.put("tel", poiItems.get(index).getPoiItem().getTel());
                                    params.put("address", poiItems.get(index).getPoiItem().getSnippet());
                                    params.put("poiType", poiItems.get(index).getPoiItem().getTypeCode());
                                    params.put("cpId", poiItems.get(index).getPoiItem().getPoiId());
                                    params.put("poiCategory", "3");
                                    try {
                                        String[] s = poiItems.get(selectedIndex).getPoiItem().getTypeDes().split(";");
                                        DebugLogger.e(poiItems.get(selectedIndex).getPoiItem().getTypeDes() + "-------TypeDes");
                                        if (s.length == 0) {
                                            T.showToastSafe("网点数据异常");
                                            return;
                                        } else if (s.length == 1) {
                                            params.put("description", s[0]);
                                        } else {
                                            params.put("description", s[1]);
                                        }

                                    } catch (Exception e) {
                                        T.showToastSafe("网点数据异常");
                                        return;
                                    }
                                    ((CzdhPresenter) getPresenter()).addListCollection(params, 1);
                                }
                            }
                        });
                        //打点
                        aMap.clear();
                        initMap();
                        for (PoiItem item : result.getPois()) {
                            addPoiMarker(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()), item.getTitle());
                            Log.e("-------", item.getTitle());
                        }
                    } else {
                        // Both reset helpers run, the latest search history entry is dropped when
                        // markerSearchType is 5, and the map is cleared.
                        resetPoiList();
                        clearPoiResults();
                        T.showToastSafe("未找到结果!");
                        aMap.clear();
                        initMap();
                    }

                }
            } else {
                // An empty or missing result list has the same effect as the branch above, with a
                // message naming the 10 km radius.
                clearPoiResults();
                resetPoiList();
                T.showToastSafe("10km内没有结果");
                aMap.clear();
                initMap();
            }
        } else {
            // Any code other than 1000 is passed to T.showToastSafe as its number.
            T.showToastSafe(String.valueOf(rCode));
        }

    }

    //车辆位置回调
    public void showVehicleLocation(vehLocationVo vo) {
        //获得定位信息
        if (vo.getResult().getPosition() == null || TextUtils.isEmpty(vo.getResult().getPosition().getLatitude()) || TextUtils.isEmpty(vo.getResult().getPosition().getLongitude())) {
            T.showToastSafe("未获取到车辆位置信息");
        } else {
            carLat = vo.getResult().getPosition().getLatitude();
            carLng = vo.getResult().getPosition().getLongitude();
            carAddress = vo.getResult().getPosition().getAddress();
            double x = Double.parseDouble(carLat);
            double y = Double.parseDouble(carLng);
            carLatLng = new LatLng(x, y);
            endPoint = new LatLonPoint(x, y);
            showDestinationMarker();
            driveButton.setVisibility(View.VISIBLE);
            busButton.setVisibility(View.VISIBLE);
            rideButton.setVisibility(View.VISIBLE);
            walkButton.setVisibility(View.VISIBLE);
            //设置默认步行模式
            planRoute(walkType, 0);
        }
    }

    //标记终点
    private void showDestinationMarker() {
        // Default marker with hue 210 at carLatLng titled with the car address; its info window is
        // opened right away, and the camera centres on it at zoom 14.
        destMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(210.0F)).position(carLatLng)
                .title(carAddress)
                .snippet("")
                .draggable(true);

        destMarker = aMap.addMarker(destMarkerOptions);
        //获取地址名称
        destMarker.showInfoWindow();

        destMarker.setInfoWindowEnable(true);

        aMap.moveCamera(CameraUpdateFactory.changeLatLng(carLatLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
    }

    //地图开启并执行
    private void initMap() {
        aMap = mapView.getMap();
        //移动至武汉城市信息
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 14f));

        if (aMap != null) {
            UiSettings uiSettings = aMap.getUiSettings();
            // With this activity as location source and the location layer enabled, the map calls
            // activate, which starts a new location client through initLocation.
            aMap.setLocationSource(this);
            uiSettings.setMyLocationButtonEnabled(false);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
            aMap.setLocationSource(this);// 设置定位监听
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        }
        //设置监听器
        aMap.setOnMapClickListener(this);//地图点击监听
        aMap.setOnMarkerClickListener(this);//标记点击监听
        aMap.setOnInfoWindowClickListener(this);//信息窗点击监听
        aMap.setInfoWindowAdapter(this);//信息窗监听
        //初始化路线搜索对象，并设置监听
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        myLocationStyle = new MyLocationStyle();
        // 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.interval(2000);
        // The style is rebuilt here, so an icon set elsewhere, as the city picker path does, must
        // be set again after each initMap.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.mylocation_t));
        // 显示定位层
        aMap.setMyLocationEnabled(true);
        myLocationStyle.showMyLocation(true);
        //设置定位蓝点和精度圆圈颜色，隐藏圆圈
        myLocationStyle.strokeColor(Color.argb(00, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(00, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        // Reads the settings again and turns off the zoom buttons.
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
    }

    /**
     * Releases any earlier client first, so repeated activate calls leave only one client. With
     * setOnceLocation(true) each start gives one callback to onLocationChanged, with the address
     * filled in and an HTTP timeout of 20000 ms.
     */
    private void initLocation() {
        // 初始化定位
        releaseLocationClient();
        locationClient = new AMapLocationClient(MainApplicaton.getInstance().getApplicationContext());
        // 设置定位回调监听
        locationClient.setLocationListener(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置只定位一次
        locationOption.setOnceLocation(true);
        // 设置单次定位时返回最新的定位结果
        locationOption.setOnceLocationLatest(true);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(1000);
        // 设置返回地址信息
        locationOption.setNeedAddress(true);
        // 设置允许模拟位置
        locationOption.setMockEnable(true);
        // 单位是毫秒
        locationOption.setHttpTimeOut(20000);
        //开启缓存机制
        locationOption.setLocationCacheEnable(true);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Collects the seven listed permissions not yet granted and requests them together with
     * request code 1, only on API 23 and above; on older versions nothing is requested.
     */
    private void checkPermissions() {
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.INTERNET);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CALL_PHONE);
        }
        if (!permissionList.isEmpty()) {  //未授予的权限为空，表示都授予了
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //请求权限方法
                String[] permissions = permissionList.toArray(new String[permissionList.size()]);//将List转为数组
                this.requestPermissions(permissions, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 1, each denied entry leads to a prompt through T.showToastSafe and each
        // granted entry calls initMap again; three granted entries mean three initMap calls.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        String permission = permissions[i];
                        T.showToastSafe("请先授权");
                    } else {
                        //初始化地图控制器对象
                        initMap();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        Log.i("sys", "mf onResume");
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onPause() {
        Log.i("sys", "mf onPause");
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i("sys", "mf onSaveInstanceState");
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        Log.i("sys", "mf onDestroy");
        // The location client is released after the map, so no further fix reaches this activity
        // once it is destroyed.
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        releaseLocationClient();
    }

    /**
     * The null check makes a second call harmless, and setting the field to null lets initLocation
     * tell that no client is active.
     */
    private void releaseLocationClient() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Ignores its argument and returns a new CzdhPresenter on each call.
     */
    protected CzdhPresenter newPresenter(CompositeSubscription presenterArgs) {
        return new CzdhPresenter();
    }

    //标记显示以及选择当前导航方式,以及点击事件
    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(R.layout.layout_info_item, null);
        render(marker, infoWindow);
        return infoWindow;
    }


    /**
     * 自定义infowindow窗口
     */
    public void render(Marker marker, View view) {

        // A marker with no title shows empty text, and the window's navigate image goes to
        // onClick.
        String title = marker.getTitle();
        TextView customName = (TextView) view.findViewById(R.id.tv_userAddress);
        ImageView daohang = view.findViewById(R.id.img_daohang);
        daohang.setOnClickListener(this);
        if (title != null) {
            customName.setText(marker.getTitle());
        } else {
            customName.setText("");
        }


    }


    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    /**
     * Code of the chosen transport kind, "1" to "4", which decides the screen opened from the info
     * window; it starts as "4".
     */
    private String transportType = "4";
    String myLat = "";
    String myLng = "";
    /**
     * Coordinates kept as the strings received from the vehicle response and passed unchanged to
     * the route screens; empty until showVehicleLocation succeeds.
     */
    String carLat = ""; //车辆纬度
    String carLng = ""; //车辆经度
    String carAddress = "";

    //公交路线结果回调
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // The map is cleared and the destination marker redrawn before the code is checked, so
        // even a failed search removes the previous route and any place markers.
        aMap.clear();// 清理地图上的所有覆盖物
        showDestinationMarker();

        if (errorCode == 1000) {

            // Only the first bus plan is drawn. An empty path list shows a message instead.
            if (result == null || result.getPaths() == null || result.getPaths().size() == 0) {
                T.showToastSafe("对不起，没有搜索到相关数据！");
                return;
            }
            BusPath busPath = result.getPaths().get(0);
            BusRouteOverlay busRouteOverlay = new BusRouteOverlay(this,
                    aMap, busPath, result.getStartPos(),
                    result.getTargetPos());
            //设置公交方案
            busRouteOverlay.removeFromMap();
            // The overlay is removed and added again, then zoomToSpan fits the camera to the
            // route.
            busRouteOverlay.addToMap();
            busRouteOverlay.zoomToSpan();
            busRouteOverlay.setNodeIconVisibility(true);
            busPath.getDistance();
            // Integer division by 60, so 1930 becomes 32.
            long durationMinutes = busPath.getDuration() / 60;
            busPath.getWalkDistance();
            busPath.getBusDistance();
            busPath.getCost();

        } else {

            T.showToastSafe(String.valueOf(errorCode));
        }
    }

    //驾车部分
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Same order as the bus callback: the map is cleared and the destination marker redrawn
        // before the result is checked.
        aMap.clear();
        // 清理地图上的所有覆盖物
        showDestinationMarker();
        if (errorCode == 1000) {

            if (result != null && result.getPaths() != null) {

                if (result.getPaths().size() > 0) {

                    driveResult = result;
                    DrivePath drivePath = driveResult.getPaths().get(0);

                    if (drivePath == null) {
                        return;
                    }

                    // The first driving path is drawn with node icons hidden and a coloured line,
                    // and the camera is fitted to it.
                    DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(
                            appContext, aMap, drivePath,
                            driveResult.getStartPos(),
                            driveResult.getTargetPos(), null);

                    drivingRouteOverlay.setNodeIconVisibility(false);

                    drivingRouteOverlay.setColorfulLine(true);

                    drivingRouteOverlay.removeFromMap();

                    drivingRouteOverlay.addToMap();

                    drivingRouteOverlay.zoomToSpan();


                    // The distance is truncated to an int before BusPathFormatter formats it
                    // together with the duration.
                    int dis = (int) drivePath.getDistance();

                    String des = BusPathFormatter.formatDuration((int) drivePath.getDuration()) + "(" + BusPathFormatter.formatDistance(dis) + ")";

                    int taxiCost = (int) driveResult.getTaxiCost();

                } else if (result != null && result.getPaths() == null) {
                    T.showToastSafe( "对不起，没有搜索到相关数据！");
                }

            } else {
                T.showToastSafe("对不起，没有搜索到相关数据！");
            }

        } else {
            T.showToastSafe(String.valueOf(errorCode));
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // Same shape as the driving callback: clear, redraw the destination, then draw and fit the
        // first walking path.
        aMap.clear();// 清理地图上的所有覆盖物
        showDestinationMarker();
        if (errorCode == 1000) {

            if (result != null && result.getPaths() != null) {

                if (result.getPaths().size() > 0) {
                    walkResult = result;
                    WalkPath walkPath = walkResult.getPaths().get(0);

                    if (walkPath == null) {
                        return;
                    }

                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            this, aMap, walkPath,
                            walkResult.getStartPos(),
                            walkResult.getTargetPos());

                    walkRouteOverlay.removeFromMap();

                    walkRouteOverlay.addToMap();

                    walkRouteOverlay.zoomToSpan();


                    // The distance is truncated to an int before formatting, as in the driving
                    // callback.
                    int dis = (int) walkPath.getDistance();

                    String des = BusPathFormatter.formatDuration((int) walkPath.getDuration()) + "(" + BusPathFormatter.formatDistance(dis) + ")";

                } else if (result != null && result.getPaths() == null) {
                    T.showToastSafe("对不起，没有搜索到相关数据！");
                }

            } else {
                T.showToastSafe("对不起，没有搜索到相关数据！");
            }

        } else {
            T.showToastSafe(String.valueOf(errorCode));
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

        // Same shape again for cycling: clear, redraw the destination, then draw and fit the first
        // ride path.
        aMap.clear();// 清理地图上的所有覆盖物
        showDestinationMarker();
        if (errorCode == 1000) {

            if (result != null && result.getPaths() != null) {

                if (result.getPaths().size() > 0) {

                    rideResult = result;
                    RidePath ridePath = rideResult.getPaths().get(0);

                    if (ridePath == null) {
                        return;
                    }

                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                            this, aMap, ridePath,
                            rideResult.getStartPos(),
                            rideResult.getTargetPos());

                    rideRouteOverlay.removeFromMap();

                    rideRouteOverlay.addToMap();

                    rideRouteOverlay.zoomToSpan();


                    int dis = (int) ridePath.getDistance();

                    String des = BusPathFormatter.formatDuration((int) ridePath.getDuration()) + "(" + BusPathFormatter.formatDistance(dis) + ")";
                } else if (result != null && result.getPaths() == null) {
                    T.showToastSafe("对不起，没有搜索到相关数据！");
                }

            } else {
                T.showToastSafe("对不起，没有搜索到相关数据！");
            }

        } else {
            T.showToastSafe(String.valueOf(errorCode));

        }
    }

    //按出行方式查询从我的位置到终点的路线
    public void planRoute(int routeType, int mode) {
        // Needs both a first fix (startPoint) and a vehicle position (endPoint). Each kind goes to
        // its own async call and answers in the matching callback; every shown caller passes mode
        // 0.
        if (startPoint == null) {
            T.showToastSafe("定位中，稍后再试...");
            return;
        }
        if (endPoint == null) {
            T.showToastSafe("终点未设置");
            return;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        if (routeType == driveType) {
            // The driving query has no waypoints, no avoided areas and an empty avoided road.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        } else if (routeType == busType) {
            // The bus query uses the city from the last fix.
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode, city, 0);
            routeSearch.calculateBusRouteAsyn(query);
        } else if (routeType == rideType) {
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, mode);
            routeSearch.calculateRideRouteAsyn(query);
        } else if (routeType == walkType) {
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            routeSearch.calculateWalkRouteAsyn(query);
        }
    }

    /**
     * Geocodes the name with a fixed second argument and, on code 1000 with at least one match,
     * centres on the first match at zoom 11. Other codes get no message, and the reverse-geocode
     * callback is left empty.
     */
    private void moveToCity(String cityName) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch
                .setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult result, int rCode) {
                        //地理转码完成回调
                        if (rCode == 1000) {
                            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                                double latitude = address.getLatLonPoint().getLatitude();
                                double longitude = address.getLatLonPoint().getLongitude();
                                String adcode = address.getAdcode();
                                Log.e("地理编码", "" + address.getAdcode());
                                Log.e("纬度latitude", "" + latitude);
                                Log.e("经度longititude", "" + longitude);
                                LatLng latLng = new LatLng(latitude, longitude);
                                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                                aMap.moveCamera(CameraUpdateFactory.zoomTo(11f));
                            } else {
                                T.showToastSafe("地址名出错");
                            }
                        }
                    }
                });
        //第一个参数表示当前地址，第二个参数表示地址所在城市
        GeocodeQuery GeocodeQuery = new GeocodeQuery(cityName.trim(), "29");
        geocodeSearch.getFromLocationNameAsyn(GeocodeQuery);//设置异步回调函数监听当前地址
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three pairs are handled: 8000/8000 from the city picker, 217/218 from the search screen
        // and 215/216 from the favourites screen; any other pair is ignored, and each branch reads
        // data without a null check.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 8000 && requestCode == 8000) {
            //清空标记
            clearMarkers();
            //定位城市并回到定位
            cityName = data.getStringExtra("cityName");
            cityCode = data.getStringExtra("cityCode");
            cityText.setText(cityName);
            // When the picked city equals the located city, the map returns to the last device position
            // at zoom 11 instead of geocoding the name.
            if (cityName.equals(city)) {
                initMap();
                Log.e("请求", "2222");
                // initMap resets the location style, so the city-specific icon is set after it and
                // applied again.
                myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.jjjy_wdwz));
                aMap.setMyLocationStyle(myLocationStyle);
                LatLng latLng = new LatLng(latitude, longitude);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(11f));
            } else {
                moveToCity(cityName);
            }
            // After a city change, the collect button works on search results again.
            poiMode = true;
        }
        //搜索页面返回
        else if (requestCode == 217 && resultCode == 218) {
            //跳转搜索之后
            String location = data.getStringExtra("location");
            if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(location)) {
                scrollLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                //判断搜索类型
                if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(searchType)) {
                    if (searchType.equals("home") || searchType.equals("company")) {
                        //设置底部栏
                        normalActions.setVisibility(View.GONE);
                        homeActions.setVisibility(View.VISIBLE);
                    } else {
                        //原本
                        homeActions.setVisibility(View.GONE);
                        normalActions.setVisibility(View.VISIBLE);
                    }
                } else {
                    //原本
                    homeActions.setVisibility(View.GONE);
                    normalActions.setVisibility(View.VISIBLE);
                }
                if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(location)) {
                    switch (location) {
                        case "加油站":
                            markerSearchType = 1;
                            break;
                        case "停车场":
                            markerSearchType = 2;
                            break;
                        case "厕所":
                            markerSearchType = 3;
                            break;
                        case "洗车":
                            markerSearchType = 4;
                            break;
                        default:
                            markerSearchType = 5;
                    }
                }
                // searchPoi runs with markerSearchType set to 5.
                markerSearchType = 5;
                searchPoi(location);
            }
            // Search results drive the collect button again.
            poiMode = true;

        }
        //收藏页面返回
        else if (requestCode == 215 && resultCode == 216) {
            //清空地图标记点
            aMap.clear();
            markerSearchType = 5;
            selectedLocation = (LocationBean) data.getExtras().getSerializable("map_collection_key");
            //显示底部信息
            scrollLayout.setVisibility(View.GONE);
            //判断搜索类型
            if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(searchType)) {
                if (searchType.equals("home") || searchType.equals("company")) {
                    //设置底部栏
                    normalActions.setVisibility(View.GONE);
                    homeActions.setVisibility(View.VISIBLE);
                } else {
                    //原本
                    homeActions.setVisibility(View.GONE);
                    normalActions.setVisibility(View.VISIBLE);
                }
            } else {
                //原本
                homeActions.setVisibility(View.GONE);
                normalActions.setVisibility(View.VISIBLE);
            }
            detailLayout.setVisibility(View.VISIBLE);
            collectionNameText.setText(selectedLocation.getmShopName());
            //设置距离
            distanceText.setText(selectedLocation.getDistance());
            locationNameText.setText(selectedLocation.getmLocationName());
            tagText.setText(selectedLocation.getTypeTag());
            // The stored latitude and longitude strings are parsed to build the marker position
            // and the navigation target.
            final LatLng targetLatLng = new LatLng(Double.parseDouble(selectedLocation.getLat()), Double.parseDouble(selectedLocation.getLng()));
            //打点
            addTargetMarker(myLatLng, targetLatLng, selectedLocation.getmShopName());
            //新增导航
            navigateImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //导航到收藏地点
                    NavigationLauncher.startNavigation(context, targetLatLng, selectedLocation.getmShopName());
                }
            });
            locationCollected = true;
            poiMode = false;
            collectCheckbox.setChecked(true);
        }
    }

    /**
     * Removes markers and map overlays while keeping the location layer, then calls
     * aMap.runOnDrawFrame.
     */
    private void clearMarkers() {
        // getMapScreenMarkers returns only the markers inside the visible area; the clear below
        // removes the ones outside it while keeping the location layer.
        List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
        //清除markers以及删除
        for (int i = 0; i < mapScreenMarkers.size(); i++) {
            mapScreenMarkers.get(i).remove();
        }
        aMap.clear(true);
        aMap.runOnDrawFrame();
    }

    //收藏地点打点
    public void addTargetMarker(LatLng startLatLng, LatLng latLng, String locationName) {
        initMap();
        // 设置第一个并加入地图
        aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(locationName)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.maplittleother))
                .draggable(true));
    }

    /**
     * Last city name returned by the city picker.
     */
    String cityName;

    /**
     * POI信息查询
     */
    private void searchPoi(String keyWord) {
        scrollLayout.e();
        scrollLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        bottomLayout.setEnabled(true);
        scrollLayout.setEnable(true);
        showSearchProgress();
        currentPage = 0;
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        poiQuery = new PoiSearch.Query(keyWord, "", searchCity);
        // 设置每页最多返回多少条poiitem
        poiQuery.setPageSize(100);
        // 设置查第一页
        poiQuery.setPageNum(currentPage);
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        if (startPoint != null) {
            searchBound = new PoiSearch.SearchBound(startPoint, resultFrom);
            poiSearch.setBound(searchBound);
        }
        poiSearch.searchPOIAsyn();// 异步搜索

    }

    /**
     * 显示进度
     */
    private void showSearchProgress() {
        if (progressDialog == null) progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置样式
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在搜索:\n");
        progressDialog.show();
    }

    /**
     * POI 搜索回调
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    /**
     * 隐藏进度条
     */
    private void hideSearchProgress() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Chooses the icon from markerSearchType 1 to 5; any other value adds no marker.
     */
    public void addPoiMarker(LatLng markerLat, String locationName) {
        //按搜索类型选择标记图标
        switch (markerSearchType) {
            case 1:
                aMap.addMarker(new MarkerOptions()
                        .position(markerLat)
                        .title(locationName)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_fillingstation_little))
                        .draggable(true));
                break;
            case 2:
                aMap.addMarker(new MarkerOptions()
                        .position(markerLat)
                        .title(locationName)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_parking_little))
                        .draggable(true));
                break;
            case 3:
                aMap.addMarker(new MarkerOptions()
                        .position(markerLat)
                        .title(locationName)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_toilet_little))
                        .draggable(true));
                break;
            case 4:
                aMap.addMarker(new MarkerOptions()
                        .position(markerLat)
                        .title(locationName)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_car_wash_little))
                        .draggable(true));
                break;
            case 5:
                aMap.addMarker(new MarkerOptions()
                        .position(markerLat)
                        .title(locationName)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.maplittleother))
                        .draggable(true));
                break;
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is stored before the client starts, so the first fix can already be passed
        // to the map.
        locationListener = onLocationChangedListener;
        //启动地图定位
        initLocation();
    }

    @Override
    public void deactivate() {
        // With the listener null, onLocationChanged still updates the screen but no longer moves
        // the map's location dot.
        locationListener = null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves the whole window to getInfoWindow.
        return null;
    }

    /**
     * Search history is a HistoryBean stored as JSON under "map_t_history_list_key". When
     * markerSearchType is 5 and the list has entries, entry 0 is removed and the JSON saved again;
     * then the panel is disabled and its detail text hidden.
     */
    private void resetPoiList() {
        //无结果时移除最近一条搜索历史
        String temp = PreferenceUtils.getInstance(context).getString(
                "map_t_history_list_key");
        if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(temp)) {
            Gson gson = new Gson();
            HistoryBean historyBean = gson.fromJson(temp,
                    HistoryBean.class);
            if (historyBean != null && historyBean.getStringlistBeans() != null && historyBean.getStringlistBeans().size() > 0) {
                if (markerSearchType == 5) {
                    //移除当前搜索记录
                    historyBean.getStringlistBeans().remove(0);
                    String historyList = gson.toJson(historyBean);
                    PreferenceUtils.getInstance(context).setString(
                            "map_t_history_list_key", historyList);

                }
            }
        }
        scrollLayout.g();
        bottomLayout.setEnabled(false);
        scrollLayout.setEnable(false);
        viewDetailText.setVisibility(View.GONE);
    }

    /**
     * Does nothing until a first successful search has created the adapter; after that it empties
     * the list, refreshes the adapter and disables the panel.
     */
    private void clearPoiResults() {
        if (poiItems != null && this.adapter != null) {
            poiItems.clear();
            this.adapter.notifyDataSetChanged();
            scrollLayout.g();
            bottomLayout.setEnabled(false);
            scrollLayout.setEnable(false);
            viewDetailText.setVisibility(View.GONE);
        }
    }

    /**
     * Lets outside callers close the screen.
     */
    public void closeActivity() {
        finish();
    }


    //重置下方按键图标颜色为暗色
    public void resetTransportIcons() {
        walkButton.setImageResource(R.mipmap.walk);
        driveButton.setImageResource(R.mipmap.drive);
        busButton.setImageResource(R.mipmap.bus);
        rideButton.setImageResource(R.mipmap.ride);
    }

    //收藏逻辑提取
    boolean locationCollected = false;
    boolean poiMode = true;
    private String selectedPoiId = "";
    boolean poiCollected = false;
    private LocationBean selectedLocation;

    //当前定位切换收藏状态
    public void toggleLocationCheck() {
        // Flips the favourite's collected flag and the checkbox together, with no id change.
        locationCollected = !locationCollected;
        collectCheckbox.setChecked(locationCollected);
    }

    //poi定位切换收藏状态
    public void togglePoiCheck() {
        // Flips the search result's collected flag and the checkbox together.
        poiCollected = !poiCollected;
        collectCheckbox.setChecked(poiCollected);
    }

    //收藏地点收藏状态回调
    public void onLocationCollected(String id) {
        // Besides flipping the state, stores the returned id on selectedLocation, so the next tap
        // deletes that id.
        locationCollected = !locationCollected;
        collectCheckbox.setChecked(locationCollected);
        if (selectedLocation != null) selectedLocation.setId(id);
    }

    public void onPoiCollected(String id) {
        // Keeps the returned id in selectedPoiId for the next delete and flips the checkbox.
        selectedPoiId = id;
        poiCollected = !poiCollected;
        collectCheckbox.setChecked(poiCollected);
    }

    /**
     * Requires the adapter and a valid selectedIndex, so it only applies after the list has been
     * built. The row and selectedPoiId keep the returned id for its next delete.
     */
    public void markPoiChecked(String id) {
        selectedPoiId = id;
        // For example, after adding row 3 it stores the id on that row and marks it checked, so
        // the next row tap sends that id to deleteListCollection.
        poiItems.get(selectedIndex).setId(id);
        poiItems.get(selectedIndex).setChecked(true);
        adapter.notifyItemChanged(selectedIndex);
    }

    public void unmarkPoiChecked() {
        // Only the checked flag is cleared; the old id stays on the row until the next add
        // overwrites it.
        poiItems.get(selectedIndex).setChecked(false);
        adapter.notifyItemChanged(selectedIndex);
    }

    /**
     * Fades the panel background as it opens and manages the bottom bar and its detail link.
     */
    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void a(float progress) {
            // Negative progress is skipped; otherwise alpha is 255 minus 255 times progress,
            // clamped, so progress 0.4 gives 255 − 102 = 153.
            if (progress >= 0) {
                float v = 255 * progress;
                if (v > 255) {
                    v = 255;
                } else if (v < 0) {
                    v = 0;
                }
                scrollLayout.getBackground().setAlpha(255 - (int) v);
            }
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            // The detail link is hidden during any scroll.
            viewDetailText.setVisibility(View.GONE);
        }

        @Override
        public void a(ScrollLayout.c_2 currentStatus) {
            // In the EXIT state the bottom bar is shown; with results in the list the detail link
            // appears and tapping the bar brings the panel back and hides the detail card. A new
            // click listener is set on every exit.
            if (currentStatus.equals(ScrollLayout.c_2.EXIT)) {
                //退出状态,显示底部栏
                bottomLayout.setVisibility(View.VISIBLE);
                viewDetailText.setVisibility(View.GONE);
                if (poiItems.size() == 0) {
                    viewDetailText.setVisibility(View.GONE);
                } else {
                    viewDetailText.setVisibility(View.VISIBLE);
                    bottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            scrollLayout.e();
                            scrollLayout.setVisibility(View.VISIBLE);
                            detailLayout.setVisibility(View.GONE);
                        }
                    });
                }

            }
        }

        // Offset changes need no handling.
        @Override
        public void a(int offset) {
        }
    };

}
