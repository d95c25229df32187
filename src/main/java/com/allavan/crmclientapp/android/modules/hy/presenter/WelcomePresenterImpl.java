/*
 * Drives the welcome screen's two startup tasks and reports each one back through the view.
 * checkLogin replays a stored user name and token against the login service, saving the returned
 * session into MainApplicaton and preferences. locateCity asks the AMap client for one fix and
 * maps its city name to a code from the city.json asset. Login errors and a null location also
 * mark their flag and call navigateWhenReady, so the view can still leave. attachView must run
 * before either task, since every callback goes through view, and detachView cancels the login
 * request.
 */
package com.allavan.crmclientapp.android.modules.hy.presenter;

import android.content.Intent;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.util.ConvertUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.allavan.crmclientapp.android.AppInfo;
import com.allavan.crmclientapp.android.MainActivity;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.preference.MainSettings;
import com.allavan.crmclientapp.android.data.preference.PreferenceHelper;
import com.allavan.crmclientapp.android.modules.hy.contract.WelcomeContract;
import com.allavan.crmclientapp.android.modules.sp.activity.SPActivity;
import com.allavan.crmclientapp.android.modules.yhdl.model.source.LoginRemoteDataSource;
import com.allavan.crmclientapp.android.modules.yhdl.model.entity.LoginResultVO;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.umeng.a.d_2;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.alibaba.fastjson.JSON;

/**
 * 欢迎 Presenter
 */

public class WelcomePresenterImpl extends BasePresenter2 implements WelcomeContract.WelcomePresenter {

    /**
     * Null until attachView casts the result of getView(); every method here dereferences it.
     */
    private WelcomeContract.WelcomeView view;
    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;

    /**
     * Holds the login subscription so detachView can unsubscribe it with clear, which also leaves
     * the container reusable.
     */
    private  CompositeSubscription subscriptions = new CompositeSubscription();


     @Override
    public void attachView() {
        view = (WelcomeContract.WelcomeView) getView();
    }

    @Override
    public void detachView() {
        subscriptions.clear();
    }

    @Override
    public void checkLogin() {


        // A stored non-empty USERNAME means a previous login; without one, the else branch marks
        // login finished at once and no request is made.
        if (PreferenceUtils.getInstance(view.getContext()).getString("USERNAME") != null
                && !PreferenceUtils.getInstance(view.getContext()).getString("USERNAME").equals("")) {

            // 统计自动登录
            Map<String, String> map = new HashMap<>();
            map.put(Constant.LOGIN_TYPE, Constant.LOGIN_TOKEN);
            map.put(Constant.LOGIN_USERNAME, PreferenceUtils.getInstance(view.getContext()).getString("USERNAME"));
            d_2.a(view.getContext(), Constant.MOBUSERLOGIN, map);

            // An empty stored APPID falls back to "0".
            AppInfo.appId=PreferenceUtils.getInstance(view.getContext()).getString("APPID").equals("") ? "0"
                    : PreferenceUtils.getInstance(view.getContext()).getString("APPID");
            // 获取参数列表
            SortedMap<String, String> params = new TreeMap<String, String>();
            params.put("userName", PreferenceUtils.getInstance(view.getContext()).getString("USERNAME"));
            // The stored token and name are copied into the shared login result before the
            // request, so they are in place even if it fails or returns a non-success code.
            MainApplicaton.loginResult.setToken(PreferenceUtils.getInstance(view.getContext()).getString("TOKEN"));
            MainApplicaton.loginResult.setUserName(PreferenceUtils.getInstance(view.getContext()).getString("USERNAME"));

            // Network work runs on the IO scheduler and results are delivered on the main thread,
            // where the view callbacks below touch the UI.
            Subscription s  =
                    LoginRemoteDataSource.getInstance().login(params).
                            subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).
                            compose(com.baronzhang.android.library.a.d_2.a()).subscribe(new Subscriber<CuscResult<LoginResultVO>>() {

                                        @Override
                                        public void onNext(CuscResult<LoginResultVO> result) {
                                            handleLoginResult(result);
                                        }

                                        public void handleLoginResult(CuscResult<LoginResultVO> result) {
                                            // Only code "00000" counts as success; any other code
                                            // leaves the session as prefilled above, and
                                            // onCompleted still marks login finished.
                                            if (result.getCode().equals("00000")) {
                                                MainApplicaton.loginResult =result.getResult();
                                                PreferenceUtils.getInstance(view.getContext()).setString("USERNAME", result.getResult().getUserName());
                                                PreferenceUtils.getInstance(view.getContext()).setString("TOKEN", result.getResult().getToken());
                                                MainApplicaton.isLoggedIn = true;
                                                MainApplicaton.userAccount = result.getResult().getVin();
                                                // True only when isTServer equals "1": for example,
                                                // "1" can give true, while "0" always gives false.
                                                MainApplicaton.hasVehicleService = !cn.droidlover.xdroidmvp.e.b_2.c_2.a(result.getResult().getIsTServer()) && result.getResult().getIsTServer().equals("1");
                                            }

                                        }

                                        @Override
                                        public void onCompleted() {
                                            // Completion and error both mark login finished, so a
                                            // failed request does not hold the screen.
                                            view.setLoginFinished(true);
                                            view.navigateWhenReady("");
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            view.setLoginFinished(true);
                                            view.navigateWhenReady("");
                                        }
                                    }
                            );
            subscriptions.add(s);
        }else{
            view.setLoginFinished(true);
            view.navigateWhenReady("");
        }
    }

    @Override
    public String getUserName2() {
        // Reads from PreferenceHelper under the MainSettings key, not the PreferenceUtils
        // "USERNAME" entry used elsewhere here, and returns "" when absent.
        return PreferenceHelper.getSharedPreferences().getString(MainSettings.SETTINGS__USERNAME.getId(), "");
    }


    /**
     * 跳转到主页面
     */
    public void openMainActivity() {
        // Unlike openSPActivity, this also closes the welcome view after starting the next screen.
        Intent intent = new Intent(view.getContext(), MainActivity.class);
        view.getContext().startActivity(intent);
        view.close();
    }

    /**
     * 跳转到SPActivity页面
     */
    public void openSPActivity() {
        Intent intent = new Intent(view.getContext(), SPActivity.class);
        view.getContext().startActivity(intent);
    }

    public void locateCity(){
        // 定位
        locationClient = new AMapLocationClient(MainApplicaton.globalContext);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // For a fix, every province and city in city.json is scanned, and a city whose
                // area name equals the AMap city name supplies the code. The last match wins; with
                // none, the defaults 420100 and 武汉市 remain. For example, a fix whose city name is
                // not in the file stores 420100.
                if (aMapLocation != null) {
                    List<Province> data = new ArrayList<>();
                    String json = null;
                    try {
                        json = ConvertUtils.toString(view.getContext().getAssets().open("city.json"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    data.addAll(JSON.parseArray(json, Province.class));
                    String cityCodeT = "420100";
                    String cityNameT = "武汉市";
                    for (Province province : data) {
                        for (City city : province.getCities()) {
                            if (city.getAreaName().equals(aMapLocation.getCity())) {
                                cityCodeT = city.getAreaId();
                                cityNameT = city.getAreaName();
                            }
                        }
                    }
                    com.d.b.a_2.e(aMapLocation.getCityCode() + "高德citycode" + cityCodeT + "转换的citycode" + aMapLocation.getAdCode() + "getAdCode");
                    PreferenceUtils.getInstance(view.getContext()).setString("cityCode", cityCodeT);
                    PreferenceUtils.getInstance(view.getContext()).setString("cityName", cityNameT);
                    // Coordinates are stored as their decimal string forms.
                    PreferenceUtils.getInstance(view.getContext()).setString("latitude", aMapLocation.getLatitude() + "");
                    PreferenceUtils.getInstance(view.getContext()).setString("longitude", aMapLocation.getLongitude() + "");
                    // The flag is set first and then the view is notified, since navigateWhenReady
                    // reads both flags.
                    view.setLocationFinished(true);
                    view.navigateWhenReady("");
                } else {
                    // Without a fix, the same flag and notify steps run, and the stored city falls
                    // back to the same defaults used when no name matches.
                    view.setLocationFinished(true);
                    view.setLocationFinished(true);
                    view.navigateWhenReady("");
                    PreferenceUtils.getInstance(view.getContext()).setString("cityCode", "420100");
                    PreferenceUtils.getInstance(view.getContext()).setString("cityName", "武汉市");
                }
            }
        });

        // 定位参数配置

        AMapLocationClientOption option = new AMapLocationClientOption();
        // At this point the option only carries the sign-in purpose; it is applied and the client
        // stopped before the remaining settings are added.
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != locationClient) {
            locationClient.setLocationOption(option);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            locationClient.stopLocation();
        }
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位
        option.setOnceLocation(true);
        //设置是否等待wifi刷新
        option.setOnceLocationLatest(true);
        //设置定位间隔,单位毫秒
        option.setInterval(1000);
        //设置是否返回地址信息
        option.setNeedAddress(true);
        //设置是否允许模拟位置
        option.setMockEnable(true);
        //网络请求超时时间，单位毫秒
        option.setHttpTimeOut(20000);
        //关闭缓存机制
        option.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(option);
        // The option was changed after the first setLocationOption, so it is applied again just
        // above before starting; the fix, or null, arrives in the listener.
        locationClient.startLocation();

    }

}
