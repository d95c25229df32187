/*
 * Runs the two WiFi requests for the screen. Each builds a sorted parameter map keyed by the user
 * account as vin, calls WiFiServiceImpl on an IO thread and reports back to the view on the main
 * thread. attachView must run before either request because both use view, and it reads getView,
 * so the view has to be set on the presenter first. Every subscription goes into one
 * CompositeSubscription that detachView clears.
 */
package com.allavan.crmclientapp.android.modules.czwifi.presenter;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.czwifi.bean.WiFiInfo;
import com.allavan.crmclientapp.android.modules.czwifi.contract.WiFiContract;
import com.allavan.crmclientapp.android.modules.czwifi.service.WiFiServiceImpl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * wifi
 *
 **/

public class WiFiPresenter extends BasePresenter2 implements WiFiContract.WiFiContractPresenter {
    private WiFiContract.WiFiContractView view;
    /**
     * Holds every in-flight request so detachView can cancel them all at once.
     */
    private CompositeSubscription subscriptions=new CompositeSubscription();

    @Override
    public void loadWiFiInfo() {
        view.showLoading();
        // TreeMap keeps the keys in sorted order, and the same map is used both for the JSON body
        // and in the ApiClient.initService call.
        SortedMap<String,String> paramsMap = new TreeMap<>();
        paramsMap.put("vin", MainApplicaton.userAccount);

        // The request runs on Schedulers.io and delivers on the main thread, so the view callbacks
        // touch UI on the right thread; the d_2.a() transformer is applied after that.
        Subscription subscriber = WiFiServiceImpl.getInstance()
                .fetchWiFiInfo(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object result) {
                        // The raw Subscriber receives the result as Object, so it is cast back to
                        // the type fetchWiFiInfo declares.
                        handleWiFiInfo((CuscResult<WiFiInfo>) result);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the dialog closes; nothing is shown, and the activity
                        // keeps ssid null.
                        view.hideLoading();
                    }

                    public void handleWiFiInfo(CuscResult<WiFiInfo> result) {
                        // Only code "00000" counts as success; any other code is ignored without
                        // telling the view.
                        if (result.getCode().equals("00000")) {
                            view.showWiFiInfo(result.getResult());
                        }
                    }
                });
        subscriptions.add(subscriber);
    }

    @Override
    public void changePassword(String password,String wifiSsid) {
        view.showLoading();
        // The sorted key order here is origin, vin, wifiPassword, wifiSsid, because uppercase 'P'
        // sorts before 'S'.
        SortedMap<String,String> paramsMap = new TreeMap<>();
        paramsMap.put("vin", MainApplicaton.userAccount);
        paramsMap.put("wifiSsid",wifiSsid);
        paramsMap.put("wifiPassword", password);
        // Origin is always the fixed value "app".
        paramsMap.put("origin", "app");

        Subscription subscriber = WiFiServiceImpl.getInstance()
                .updateWiFiPassword(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object result) {
                        handleChangeResult((CuscResult<String>) result);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error closes the dialog and is reported to the view as "失败".
                        view.hideLoading();
                        view.showChangeResult("失败");
                    }

                    public void handleChangeResult(CuscResult<String> result) {
                        // Code "00000" maps to "成功" and any other code to "失败", which the activity
                        // turns into a toast.
                        if (result.getCode().equals("00000")) {
                            view.showChangeResult("成功");
                        }else{
                            view.showChangeResult("失败");
                        }
                    }
                });
        subscriptions.add(subscriber);
    }

    @Override
    public void attachView() {
        // The view is cached here; if a request runs before this, view is still null.
        view= (WiFiContract.WiFiContractView) getView();
    }

    @Override
    public void detachView() {
        // clear unsubscribes every pending request, so no later callback reaches the view, and it
        // leaves the composite usable for new requests.
        subscriptions.clear();
    }
}
