/*
 * Sends four collection and vehicle requests. Each one builds a SortedMap of parameters, turns it
 * into a header string and a JSON body with ParameterUtils, and sends it through
 * NetInstance.getEventsService(). The request runs on the RxJava io scheduler, and results arrive
 * on the Android main thread. A response counts as success only when its code equals "00000", and
 * the outcome goes to methods on the object returned by b(). Each method calls b().a with a status
 * text first. Each subscription's Disposable is passed to a(d), and b().l() runs in both onError
 * and onComplete.
 */
package com.allavan.crmclientapp.android.modules.czdh.collection;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.data.http.NetInstance;
import com.allavan.crmclientapp.android.modules.czdh.activity.CzdhActivity;
import com.allavan.crmclientapp.android.modules.nearby.bean.AddCollectionBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.CollectionBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.DeleteCollectionBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.QueryCollectionBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.vehLocationVo;
import com.allavan.crmclientapp.android.util.utils.ParameterUtils;
import com.allavan.crmclientapp.android.util.utils.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 收藏
 */
public class CollectionPresenter extends h<CzdhActivity> {

    //添加收藏
    public void addCollection2(SortedMap map, final boolean isPoi) {
        // Called before the request. It is balanced by b().l() in onError or onComplete.
        b().a("正在添加...");
        // The caller's map goes in as given. Unlike the other methods, no user id is added here.
        String header = ParameterUtils.getHeaser(map);
        String json = ParameterUtils.getJsonBody(map);
        NetInstance.getEventsService()
                .addCollection(header, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddCollectionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands over the Disposable at subscription time, before any result
                        // arrives.
                        a(d);
                    }

                    @Override
                    public void onNext(AddCollectionBean result) {
                        handleAddResult(result);
                    }

                    public void handleAddResult(AddCollectionBean result) {

                        // A non-"00000" code only shows the failure message. No view state is
                        // changed.
                        if (result.getCode().equals("00000")) {
                            if (!isPoi) {
                                // On the location path, the returned id is passed on only when
                                // this check on result.getResult() is false. On the POI path, the
                                // id is passed on with no check.
                                if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(result.getResult())) {
                                    b().toggleLocationCollectedById(result.getResult());
                                }
                            } else {
                                b().togglePoiCollectedById(result.getResult());
                            }
                            T.showToastSafe("收藏成功");
                        } else {
                            T.showToastSafe("收藏失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Also runs b().l() on error, because onComplete is not called after
                        // onError.
                        b().l();
                        T.showToastSafe("收藏失败");
                    }

                    @Override
                    public void onComplete() {
                        b().l();
                    }
                });
    }

    //取消收藏
    public void cancelCollection2(List<DeleteCollectionBean.AppMapCollectionBean> idList, final boolean isPoi) {
        // isPoi is final because the anonymous observer captures it to choose which toggle to
        // call.
        b().a("正在加载...");
        SortedMap<String, Object> map = new TreeMap<>();
        // The whole id list is sent under one key, so several collections can be cancelled in one
        // request.
        map.put("appMapCollection", idList);
        String header = ParameterUtils.getHeaser(map);
        String json = ParameterUtils.getJsonBody(map);
        NetInstance.getEventsService()
                .cancelCollection(header, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        a(d);
                    }

                    @Override
                    public void onNext(CollectionBean result) {
                        handleCancelResult(result);
                    }

                    public void handleCancelResult(CollectionBean result) {

                        if (result.getCode().equals("00000")) {
                            if (!isPoi) {
                                // Unlike adding, cancelling toggles without an id from the
                                // response.
                                b().toggleLocationCollected();
                            } else {
                                b().togglePoiCollected();
                            }
                            T.showToastSafe("取消成功");
                        } else {
                            T.showToastSafe("取消失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        b().l();
                        T.showToastSafe("取消失败");
                    }

                    @Override
                    public void onComplete() {
                        b().l();
                    }
                });
    }

    //收藏查询
    public void queryCollection(String poiNo,String coord) {
        // Only coord and the logged-in user id go into the request. poiNo is not sent.
        b().a("正在加载...");
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("userId", MainApplicaton.loginResult.getUserId());
        // Asks for the first page of up to 10 entries, and only the first matching id is used
        // below.
        map.put("pageIndex", "1");
        map.put("pageSize", "10");
        map.put("poiCoordinate", coord);

        String header = ParameterUtils.getHeaser(map);
        String json = ParameterUtils.getJsonBody(map);
        NetInstance.getEventsService()
                .QueryCollection(header, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryCollectionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        a(d);
                    }

                    @Override
                    public void onNext(QueryCollectionBean result) {
                        handleQueryResult(result);
                    }

                    public void handleQueryResult(QueryCollectionBean result) {
                        // A result of "0" is treated as nothing collected and skipped. Other codes
                        // are ignored with no message.
                        if (result.getCode().equals("00000") && !result.getResult().equals("0")) {
                            if (result.getResult().contains("#")) {
                                String str = result.getResult();
                                // For a result such as "123#xyz", strArr[0] is "123", and that id
                                // is passed to setPoiCollectedById. A result with no "#" is
                                // ignored.
                                String strArr[] = str.split("#");
                                b().setPoiCollectedById(strArr[0]);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        b().l();
                        T.showToastSafe("加载失败");
                    }

                    @Override
                    public void onComplete() {
                        b().l();
                    }
                });
    }

    //定位车辆
    public void locateCar(String vin) {
        b().a("正在加载...");
        SortedMap<String, Object> map = new TreeMap<>();
        // The request carries the logged-in user's id along with the vehicle's vin.
        map.put("userId", MainApplicaton.loginResult.getUserId());
        map.put("vin", vin);

        String header = ParameterUtils.getHeaser(map);
        String json = ParameterUtils.getJsonBody(map);
        NetInstance.getEventsService()
                .dingweicar(header, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<vehLocationVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        a(d);
                    }

                    @Override
                    public void onNext(vehLocationVo result) {
                        handleLocationResult(result);
                    }

                    public void handleLocationResult(vehLocationVo result) {
                        // On a non-"00000" code, nothing is shown and only onComplete's b().l()
                        // runs.
                        if (result.getCode().equals("00000")) {
                            b().showVehicleLocation(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure reaches here and shows the failure message.
                        b().l();
                        T.showToastSafe("加载失败");
                    }

                    @Override
                    public void onComplete() {
                        b().l();
                    }
                });
    }
}
