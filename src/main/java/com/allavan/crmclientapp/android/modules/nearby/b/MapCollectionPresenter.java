/*
 * Backs the map screen in NearbyLocationFragment2: it adds and removes map collections, checks
 * whether a point already has a collection, and fetches a vehicle's location. Each method shows a
 * loading indicator, sends a request whose header and body both come from one sorted parameter
 * map, and handles the reply on the main thread. For add and cancel, the caller's isSearchMode
 * flag decides whether the fragment's search-result state or its regular collection state is
 * updated. Each reply is acted on only when its code is "00000", and the indicator is hidden in
 * onError or onComplete.
 */
package com.allavan.crmclientapp.android.modules.nearby.b;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.data.http.NetInstance;
import com.allavan.crmclientapp.android.modules.nearby.activity.NearbyLocationFragment2;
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

public class MapCollectionPresenter extends h<NearbyLocationFragment2> {

    /**
     * 添加收藏
     */
    public void addCollection3(SortedMap parameter,
                              final boolean isSearchMode) {
        b().showLoading("正在添加...");
        // The parameter map comes from the caller as a raw SortedMap and is used unchanged for
        // both header and body, so it must already hold every field the request needs.
        NetInstance.getEventsService()
                .addCollection(ParameterUtils.getHeaser(parameter),
                        ParameterUtils.getJsonBody(parameter))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddCollectionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        a(d);
                    }

                    @Override
                    public void onNext(AddCollectionBean addCollectionBean) {
                        if (addCollectionBean.getCode().equals("00000")) {
                            // With isSearchMode false, the returned result reaches
                            // onCollectionSaved only when the c_2.a check on it returns false.
                            // With isSearchMode true, it goes straight to togglePoiCollectedWithId
                            // without that check. The 收藏成功 message follows in both cases, even
                            // when the check skipped the fragment update.
                            if (!isSearchMode) {
                                if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(addCollectionBean.getResult())) {
                                    b().onCollectionSaved(addCollectionBean.getResult());
                                }
                            }
                            else {
                                b().togglePoiCollectedWithId(addCollectionBean.getResult());
                            }
                            T.showToastSafe("收藏成功");
                        }
                        else {
                            T.showToastSafe("收藏失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hiding happens only on the terminal callbacks, not in onNext, so the
                        // indicator stays up until the stream ends, whether the response code was
                        // accepted or not.
                        b().hideLoading();
                        T.showToastSafe("收藏失败");
                    }

                    @Override
                    public void onComplete() {
                        b().hideLoading();

                    }
                });
    }

    /**
     * 取消收藏
     *
     */
    public void cancelCollection3(List<DeleteCollectionBean.AppMapCollectionBean> appMapCollection,
                                 final boolean isSearchMode) {
        b().showLoading("正在加载...");

        SortedMap<String, Object> parameter = new TreeMap<>();
        // All entries are sent together under appMapCollection, so a single response code decides
        // whether a toggle runs.
        parameter.put("appMapCollection", appMapCollection);
        NetInstance.getEventsService()
                .cancelCollection(ParameterUtils.getHeaser(parameter),
                        ParameterUtils.getJsonBody(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        a(d);
                    }

                    @Override
                    public void onNext(CollectionBean collectionBean) {
                        if (collectionBean.getCode().equals("00000")) {
                            // isSearchMode false calls toggleCollection and true calls
                            // togglePoiCollected. Unlike the add path, neither call receives an id
                            // from the response.
                            if (!isSearchMode)
                                b().toggleCollection();
                             else
                                b().togglePoiCollected();

                            T.showToastSafe("取消成功");
                        }
                        else {
                            T.showToastSafe("取消失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        b().hideLoading();
                        T.showToastSafe("取消失败");
                    }

                    @Override
                    public void onComplete() {
                        b().hideLoading();
                    }
                });
    }

    /**
     * 获取地图收藏
     *
     */
    public void queryCollection(String poiName, String id) {
        b().showLoading("正在加载...");

        SortedMap<String, Object> parameter = new TreeMap<>();
        parameter.put("userId", MainApplicaton.loginResult.getUserId());
        // The query always asks for page 1, with a page size of 10, for the current user. The id
        // argument is sent under the key poiCoordinate.
        parameter.put("pageIndex", "1");
        parameter.put("pageSize", "10");
        parameter.put("poiCoordinate", id );
        NetInstance.getEventsService()
                .QueryCollection(ParameterUtils.getHeaser(parameter),
                        ParameterUtils.getJsonBody(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryCollectionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        a(d);
                    }

                    @Override
                    public void onNext(QueryCollectionBean collectionBean) {
                        // A code other than "00000" produces no message here; the only visible
                        // effect is the indicator being hidden on completion.
                        if (collectionBean.getCode().equals("00000")) {
                            // The result is a plain string. "0", and any value without a '#', is
                            // ignored. Otherwise the part before the first '#' goes to
                            // markPoiCollected, so "a1#b2" yields "a1" and a result that starts
                            // with '#' yields an empty string. '#' has no special meaning in the
                            // regular expression that split takes, so it matches literally.
                            if (!collectionBean.getResult().equals("0")) {
                                if (collectionBean.getResult().contains("#")) {
                                    String[] ids = collectionBean.getResult().split("#");
                                    b().markPoiCollected(ids[0]);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        b().hideLoading();
                        T.showToastSafe("加载失败");
                    }

                    @Override
                    public void onComplete() {
                        b().hideLoading();
                    }
                });
    }

    /**
     * 定位车辆
     *
     */
    public void locateVehicle(String id) {
        b().showLoading("正在加载...");

        SortedMap<String, Object> parameter = new TreeMap<>();
        parameter.put("userId", MainApplicaton.loginResult.getUserId());
        // The id argument is sent under the key vin, alongside the current user's id.
        parameter.put("vin", id);
        NetInstance.getEventsService()
                .dingweicar(ParameterUtils.getHeaser(parameter),
                        ParameterUtils.getJsonBody(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<vehLocationVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        a(d);
                    }

                    @Override
                    public void onNext(vehLocationVo collectionBean) {
                        // The whole response object, not a single field of it, is handed to
                        // showCarLocation. Other codes are dropped silently apart from the
                        // indicator being hidden.
                        if (collectionBean.getCode().equals("00000")) {
                            b().showCarLocation(collectionBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        b().hideLoading();
                        T.showToastSafe("加载失败");
                    }

                    @Override
                    public void onComplete() {
                        b().hideLoading();
                    }
                });
    }


}
