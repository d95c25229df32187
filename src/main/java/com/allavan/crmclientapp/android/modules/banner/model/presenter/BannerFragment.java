/*
 * Acts as the presenter for the banner home screen. It loads the carousel banners and the combined
 * home data (weather, site, activities, appointment) through BannerRepository on the io scheduler,
 * receives the results on the Android main thread, and forwards them to the screen it obtains in
 * attachView. Each request's Subscription goes into one CompositeSubscription, which detachView
 * clears. The navigation methods go through openActivity: a feature flagged "1" opens
 * LoginActivity when MainApplicaton.isLoggedIn is false, and otherwise the target activity is
 * started with optional Bundle extras.
 */
package com.allavan.crmclientapp.android.modules.banner.model.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.MainActivity;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.banner.contract.BannerContract;
import com.allavan.crmclientapp.android.modules.banner.model.repository.BannerRepository;
import com.allavan.crmclientapp.android.modules.banner.model.entity.BannerVO;
import com.allavan.crmclientapp.android.modules.banner.model.entity.MainBackVO;
import com.allavan.crmclientapp.android.modules.hdym.WebViewActivity;
import com.allavan.crmclientapp.android.modules.jyfw.activity.RescueActivity;
import com.allavan.crmclientapp.android.modules.tjgc.activity.TuiJianBuyCarActivity;
import com.allavan.crmclientapp.android.modules.tqcx.activity.TqcxActivity;
import com.allavan.crmclientapp.android.modules.wdcx.activity.Wdcx_Activity;
import com.allavan.crmclientapp.android.modules.wxby.activity.ReservationMaintenanceActivity;
import com.allavan.crmclientapp.android.modules.wzcx.activity.WzcxActivity;
import com.allavan.crmclientapp.android.modules.yhdl.activity.LoginActivity;
import com.allavan.crmclientapp.android.modules.yy.activity.BookingActivity;
import com.allavan.crmclientapp.android.util.PreferenceUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class BannerFragment extends BasePresenter2 implements BannerContract.BannerView {
    /**
     * Set from getView() in attachView and null until then. Every load and open method
     * dereferences it, so attachView must run first.
     */
    private BannerContract.BannerPresenter presenter;

    /**
     * Collects every request started here so that detachView can cancel them together; clear()
     * leaves the composite usable for later requests.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView() {
        this.presenter = (BannerContract.BannerPresenter) getView();
    }

    @Override
    public void detachView() {
        // Cancels pending requests so their callbacks no longer reach a detached screen.
        this.subscriptions.clear();
    }

    // 各种功能
    @Override
    public void loadBanners() {
        SortedMap<String, String> paramsMap = new TreeMap<>();
        // Requests banners for pid "1"; BannerRepository turns this map into the JSON body
        // {"pid":"1"}.
        paramsMap.put("pid", "1");

        Subscription subscription = BannerRepository.getInstance().fetchBanners(paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(d_2.a()).subscribe(new Subscriber<CuscResult<List<BannerVO>>>() {
                    @Override
                    public void onNext(CuscResult<List<BannerVO>> jsonData) {
                        // Builds two parallel lists in server order, so index i of picUrls and
                        // index i of jumpUrls describe the same banner. For example, two items
                        // give two image URLs plus their two links.
                        List<String> picUrls = new ArrayList<>();
                        List<String> jumpUrls = new ArrayList<>();
                        for (BannerVO item : jsonData.getResult()) {
                            picUrls.add(item.getPicUrl());
                            jumpUrls.add(item.getLink());
                        }
                        presenter.showBanners(picUrls, jumpUrls);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged; the screen gets neither banners nor a message.
                        Log.e("BannerFragment", "loadBanners failed", e);
                    }
                });

        this.subscriptions.add(subscription);

    }

    @Override
    public void loadMainData() {
        SortedMap<String, String> paramsMap = new TreeMap<>();
        // Both values are read from saved preferences. The coordinate is "longitude,latitude", so
        // stored values 120.1 and 30.2 give "120.1,30.2".
        paramsMap.put("cityCode", PreferenceUtils.getInstance(presenter.getContext()).getString("cityCode"));
        paramsMap.put("coordinate", PreferenceUtils.getInstance(presenter.getContext()).getString("longitude") + ","+PreferenceUtils.getInstance(presenter.getContext()).getString("latitude"));
        Subscription subscription = BannerRepository.getInstance().fetchMainBack(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(d_2.a()).subscribe(new Subscriber<CuscResult<MainBackVO>>() {
                    @Override
                    public void onNext(CuscResult<MainBackVO> jsonData) {
                        // The screen is updated only for the success code "00000" with a non-null
                        // result; any other code is ignored without notice.
                        if (jsonData.getCode().equals("00000")) {
                            if (jsonData.getResult() != null) {
                                presenter.showWeather(jsonData.getResult().getWeather());
                                // Site is the only part checked for null. Weather, activities and
                                // appointment are passed on even when null, so those screen
                                // methods must accept null.
                                if (jsonData.getResult().getSite() != null)
                                    presenter.showSite(jsonData.getResult().getSite());
                                presenter.showActivities(jsonData.getResult().getActivict());
                                presenter.showAppointment(jsonData.getResult().getAppointment());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("BannerFragment", "loadMainData failed", e);
                    }
                });
        this.subscriptions.add(subscription);
    }

    @Override
    public void openBooking() {
        // The second argument is openActivity's login flag: "1" requires a logged-in user and "0"
        // opens the feature directly.
        this.openActivity(BookingActivity.class,  "1", null);
    }

    @Override
    public void openRecommendCar() {
        this.openActivity(TuiJianBuyCarActivity.class,  "1", null);
    }

    @Override
    public void openVehicleQuery() {
        this.openActivity(Wdcx_Activity.class,  "0", null);
    }

    @Override
    public void openRescue() {
        this.openActivity(RescueActivity.class,  "1", null);
    }

    /**
     * Switches tabs in the host instead of starting an activity, so the screen's context must be a
     * MainActivity or the cast throws.
     */
    @Override
    public void openMainPage() {
        ((MainActivity) presenter.getContext()).showFindFragment();
    }

    @Override
    public void openWeatherQuery() {
        this.openActivity(TqcxActivity.class, "0", null);
    }

    @Override
    public void openReservationMaintenance() {
        this.openActivity(ReservationMaintenanceActivity.class, "1", null);
    }

    @Override
    public void openWebView(String url) {
        // The URL is put into the Bundle as a Serializable under "url_tag", and
        // startActivityWithParams puts that Bundle into the Intent under "bundle".
        SortedMap<Object, Object> paramsMap = new TreeMap<>();
        paramsMap.put("url_tag", url);
        this.openActivity(WebViewActivity.class, "0", paramsMap);
    }

    @Override
    public void openViolationQuery() {
        this.openActivity(WzcxActivity.class, "1", null);
    }

    /**
     * needLogin must not be null, because equals is called on it before anything else. Only the
     * exact value "1" triggers the login check; any other value, such as "0", opens the target
     * directly.
     */
    public void openActivity(Class<?> activity, String needLogin, SortedMap<Object, Object> paramsMap) {
        if (needLogin.equals("1")) { // 功能模块需要登录
            if (needLogin != null && !MainApplicaton.isLoggedIn) {
                // Only LoginActivity is started; the requested activity and paramsMap are not
                // passed along to it.
                presenter.getContext().startActivity(new Intent(presenter.getContext(), LoginActivity.class));
            } else { // 功能模块需要登录且已登录
                this.startActivityWithParams(activity, paramsMap);
            }
        } else { // 功能模块不需要登录
            this.startActivityWithParams(activity, paramsMap);
        }
    }

    /**
     * Every key must be a String and every value Serializable, or the casts throw
     * ClassCastException. The extras are nested in one Bundle under "bundle", so the target reads
     * them from there. A null paramsMap starts the activity with no extras.
     */
    public void startActivityWithParams(Class<?> activity, SortedMap<Object, Object> paramsMap) {
        Intent intent = new Intent(presenter.getContext(), activity);
        if (paramsMap != null) {
            Iterator iter = paramsMap.entrySet().iterator();
            Bundle bundle = new Bundle();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Object key = entry.getKey();
                Object val = entry.getValue();
                bundle.putSerializable((String) key, (java.io.Serializable) val);
            }
            intent.putExtra("bundle", bundle);
        }
        presenter.getContext().startActivity(intent);
    }
}
