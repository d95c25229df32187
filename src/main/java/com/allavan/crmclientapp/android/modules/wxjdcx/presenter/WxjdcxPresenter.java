/*
 * Fetches the vehicle list and hands it to the screen as rows of string-keyed maps. attachView
 * must run first so view is set; hideLoading then shows loading, subscribes to WxjdcxRemoteImpl's
 * query and adds the subscription to a composite that detachView clears. A successful response
 * becomes one map per vehicle passed to showVehicles, followed by loadVehicles, which the error
 * path also calls.
 */
package com.allavan.crmclientapp.android.modules.wxjdcx.presenter;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wxjdcx.contract.WxjdcxContract;
import com.allavan.crmclientapp.android.modules.wxjdcx.model.entity.WXJDCXVehicleInfo;
import com.allavan.crmclientapp.android.modules.wxjdcx.remote.WxjdcxRemoteImpl;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class WxjdcxPresenter extends BasePresenter2 implements WxjdcxContract.View2 {

    /**
     * Null until attachView runs; hideLoading and both callbacks dereference it.
     */
    private WxjdcxContract.Presenter view;
    private CompositeSubscription subscriptions = new CompositeSubscription();


    /**
     * Shows loading, then starts the vehicle query. The subscription is kept in subscriptions,
     * which detachView acts on.
     */
    @Override
    public void hideLoading() {
        view.showLoading();

        // No query parameters are sent; the empty map becomes an empty JSON object body.
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The request runs on the io scheduler and results arrive on the Android main thread, so
        // the view callbacks below run there.
        Subscription subscription = WxjdcxRemoteImpl
                .getInstance()
                .queryVehicles(treeMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber() {
                    // The subscriber is raw, so each item arrives as Object and is cast to the
                    // response type the remote declares.
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<List<WXJDCXVehicleInfo>>) o);
                    }

                    public void handleResult(CuscResult<List<WXJDCXVehicleInfo>> result) {
                        // Rows are built and the view called only when the response code matches
                        // this exact string.
                        if (result.getCode().equals("00000")) {
                            //解析车辆数据
                            List<WXJDCXVehicleInfo> list = result.getResult();
                            ArrayList<Map<String, Object>> data = toVehicleMaps(list);

                            view.showVehicles(data);
                            view.loadVehicles();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // loadVehicles is reached both after a matching response and on an error,
                        // while showVehicles only runs on the former.
                        view.loadVehicles();
                        T.showToastSafe("加载失败");
                    }
                });
        // Registering the subscription lets detachView cancel a query still in flight.
        subscriptions.add(subscription);
    }

    /**
     * Copies all 28 properties of each vehicle into a new HashMap keyed by the property name,
     * keeping list order; null values stay as null entries and Date fields stay Date objects. For
     * example, a two-vehicle list yields two maps of 28 keys each.
     */
    private ArrayList<Map<String, Object>> toVehicleMaps(List<WXJDCXVehicleInfo> list) {
        ArrayList<Map<String, Object>> data = new ArrayList<>();
        for (WXJDCXVehicleInfo info : list) {
            Map<String, Object> map = new HashMap<>();
            map.put("pic", info.getPic());
            map.put("id", info.getId());
            map.put("carTypeLcdv", info.getCarTypeLcdv());
            map.put("vin", info.getVin());
            map.put("vehicleState", info.getVehicleState());
            map.put("carSysName", info.getCarSysName());
            map.put("carBasicName", info.getCarBasicName());
            map.put("tState", info.gettState());
            map.put("mileage", info.getMileage());
            map.put("idCard", info.getIdCard());
            map.put("plateNumber", info.getPlateNumber());
            map.put("createUser", info.getCreateUser());
            map.put("createTime", info.getCreateTime());
            map.put("updateUser", info.getUpdateUser());
            map.put("updateTime", info.getUpdateTime());
            map.put("buyCarDate", info.getBuyCarDate());
            map.put("brandCode", info.getBrandCode());
            map.put("saleVehicleId", info.getSaleVehicleId());
            map.put("saleSubmodelId", info.getSaleSubmodelId());
            map.put("interiorCode", info.getInteriorCode());
            map.put("exteriorCode", info.getExteriorCode());
            map.put("interiorName", info.getInteriorName());
            map.put("exteriorName", info.getExteriorName());
            map.put("identify", info.getIdentify());
            map.put("state", info.getState());
            map.put("siteOrderId", info.getSiteOrderId());
            map.put("evaluateId", info.getEvaluateId());
            map.put("code", info.getCode());
            data.add(map);
        }
        return data;
    }



    @Override
    public void attachView() {
        // The cast throws ClassCastException if the attached view does not implement
        // WxjdcxContract.Presenter.
        this.view = (WxjdcxContract.Presenter) getView();
    }
    @Override
    public void detachView() {
        // clear unsubscribes every pending query and empties the composite without closing it, so
        // hideLoading can still add subscriptions after a later attach.
        subscriptions.clear();
    }
}
