/*
 * Sends the navigation map's car and collection requests through the RxJava 2 EventsService and
 * reports each answer back to the screen. Each public method builds a sorted parameter map, turns
 * it into headers and a JSON body with ParameterUtils, and hands the request to send. send shows a
 * loading message, runs the request on the io scheduler and delivers the parsed answer to a
 * per-call callback on the main thread. A network or HTTP failure ends in a failure toast, but an
 * answer with another code still arrives as a result and is judged by the callback.
 */
package com.allavan.crmclientapp.android.modules.czdh.collection;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.data.http.NetInstance;
import com.allavan.crmclientapp.android.modules.czdh.activity.Czdh2Activity;
import com.allavan.crmclientapp.android.modules.nearby.bean.AddCollectionBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.CollectionBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.DeleteCollectionBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.vehLocationVo;
import com.allavan.crmclientapp.android.util.utils.ParameterUtils;
import com.allavan.crmclientapp.android.util.utils.T;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Requests of the car navigation map: locate the car, collect and cancel places, send a place to
 * the car. Only code "00000" counts as success.
 */
public class CzdhPresenter extends h<Czdh2Activity> {

    /**
     * 定位车辆
     */
    public void getVehicleLocation(String vin) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("userId", MainApplicaton.loginResult.getUserId());
        map.put("vin", vin);
        send(NetInstance.getEventsService().dingweicar(ParameterUtils.getHeaser(map), ParameterUtils.getJsonBody(map)),
                "正在加载...", "加载失败", result -> {
                    // Any other code is dropped with no toast and no callback to the screen.
                    if (result.getCode().equals("00000")) {
                        b().showVehicleLocation(result);
                    }
                });
    }

    /**
     * 添加收藏: mode 0 a searched place, 1 a place from the collection page, 2 the home or company
     * place
     */
    public void addCollection(SortedMap<String, Object> params, final int mode) {
        send(add(params), "正在添加...", "收藏失败", result -> {
            if (result.getCode().equals("00000")) {
                T.showToastSafe("收藏成功");
                // The mode picks the callback: 0 and 1 pass the new collection's result on, and
                // every other mode, such as 2, closes the screen.
                if (mode == 0) {
                    b().onPoiCollected(result.getResult());
                } else if (mode == 1) {
                    b().onLocationCollected(result.getResult());
                } else {
                    b().closeActivity();
                }
            } else {
                T.showToastSafe("收藏失败");
            }
        });
    }

    /**
     * 列表项收藏
     */
    public void addListCollection(SortedMap<String, Object> params, int mode) {
        send(add(params), "正在添加...", "收藏失败", result -> {
            if (result.getCode().equals("00000")) {
                T.showToastSafe("收藏成功");
                b().markPoiChecked(result.getResult());
            } else {
                T.showToastSafe("收藏失败");
            }
        });
    }

    /**
     * 取消收藏
     */
    public void deleteCollection(List<String> ids, final boolean isPoi) {
        send(cancel(ids), "正在加载...", "取消失败", result -> {
            if (result.getCode().equals("00000")) {
                T.showToastSafe("取消成功");
                // isPoi picks which check mark to toggle; either one is reached only on success.
                if (isPoi) {
                    b().togglePoiCheck();
                } else {
                    b().toggleLocationCheck();
                }
            } else {
                T.showToastSafe("取消失败");
            }
        });
    }

    /**
     * 列表项取消收藏
     */
    public void deleteListCollection(List<String> ids, boolean isPoi) {
        send(cancel(ids), "正在加载...", "取消失败", result -> {
            if (result.getCode().equals("00000")) {
                T.showToastSafe("取消成功");
                b().unmarkPoiChecked();
            } else {
                T.showToastSafe("取消失败");
            }
        });
    }

    /**
     * 发送目的地到车
     */
    public void sendPoiToCar(String vin, String name, String lat, String lng) {
        // A TreeMap keeps the keys sorted as ParameterUtils receives them. Fields this screen does
        // not fill, such as tel and address, are sent as empty strings.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("vin", vin);
        map.put("userId", MainApplicaton.loginResult.getUserId());
        map.put("routeType", "");
        map.put("destinationPoiName", name);
        map.put("destinationLongitude", lng);
        map.put("destinationLatitude", lat);
        map.put("tel", "");
        map.put("address", "");
        map.put("keyword", "");
        map.put("description", "");
        // Both outcomes only toast; no screen callback runs after sending.
        send(NetInstance.getEventsService().sendToCar(ParameterUtils.getHeaser(map), ParameterUtils.getJsonBody(map)),
                "正在发送...", "发送失败",
                result -> T.showToastSafe(result.getCode().equals("00000") ? "发送成功" : "发送失败"));
    }

    private Observable<AddCollectionBean> add(SortedMap<String, Object> params) {
        return NetInstance.getEventsService().addCollection(ParameterUtils.getHeaser(params), ParameterUtils.getJsonBody(params));
    }

    private Observable<CollectionBean> cancel(List<String> ids) {
        // Each id becomes an AppMapCollectionBean with only its id set, so two ids send a two-item
        // appMapCollection list. An empty ids list still sends a request.
        List<DeleteCollectionBean.AppMapCollectionBean> list = new ArrayList<>();
        for (String id : ids) {
            DeleteCollectionBean.AppMapCollectionBean bean = new DeleteCollectionBean.AppMapCollectionBean();
            bean.setId(id);
            list.add(bean);
        }
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("appMapCollection", list);
        return NetInstance.getEventsService().cancelCollection(ParameterUtils.getHeaser(map), ParameterUtils.getJsonBody(map));
    }

    /**
     * Shows the loading dialog, runs the request on the io scheduler and hands the answer to
     * onResult on the main thread; the dialog closes in onError or onComplete.
     */
    private <R> void send(Observable<R> request, String loading, final String failure, final OnResult<R> onResult) {
        b().showLoading(loading);
        // subscribeOn(io) is needed because ApiClient's fromCallable runs the blocking OkHttp call
        // on whatever thread subscribes; without it the call would run on the main thread.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<R>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        a(d);
                    }

                    @Override
                    public void onNext(R result) {
                        // fromCallable emits one value and then completes, so this runs once
                        // before onComplete closes the dialog.
                        onResult.on(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached on a network failure, a non-2xx status or a body Gson cannot
                        // parse. For a network failure, ApiClient has already reported it to the
                        // provider's error handler.
                        b().dismissLoading();
                        T.showToastSafe(failure);
                    }

                    @Override
                    public void onComplete() {
                        b().dismissLoading();
                    }
                });
    }

    /**
     * Lets each request pass its own answer handling as a lambda, while send keeps the threading
     * and dialog handling in one place.
     */
    private interface OnResult<R> {
        void on(R result);
    }
}
