/*
 * Drives vehicle selection in two steps. loadCarList fetches the first-level list and hands it to
 * the view as field maps; loadSites then fetches the second-level entries for one chosen
 * subTrainLcdv. Both requests run on the io scheduler, deliver callbacks on the Android main
 * thread and keep their Subscription in one shared CompositeSubscription. attachView must run
 * first because it sets the view field that the callbacks use, and detachView cancels whatever is
 * still pending.
 */
package com.allavan.crmclientapp.android.modules.tjgc.presenter;

import android.util.Log;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.tjgc.api.CarBrandApi;
import com.allavan.crmclientapp.android.modules.tjgc.api.CarSeriesApi;
import com.allavan.crmclientapp.android.modules.tjgc.contract.ChooseCarContract;
import com.allavan.crmclientapp.android.modules.tjgc.model.entity.ChooseCarEntity;
import com.allavan.crmclientapp.android.modules.tjgc.model.entity.ChooseCarLeft_CheXI;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 车型Presenter类
 */
public class ChooseCarPresenter extends BasePresenter2 implements ChooseCarContract.ChooseCarPresenter {

    /**
     * clear() in detachView unsubscribes and empties this set but leaves it usable, so requests
     * made after a later attach can still be added.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    ChooseCarContract.ChooseCarView view;


    @Override
    public void loadCarList() {
        //获取汽车列表

        TreeMap<String, String> map = new TreeMap<>();

        // Empty parameter map, so the request body is {}.
        Subscription fetcher = CarBrandApi.getInstance().fetchCarBrands(map)
                //请求任务执行在io线程
                .subscribeOn(Schedulers.io())
                //回调执行在主线程
                .observeOn(AndroidSchedulers.mainThread())
                //套用公共处理
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult<List<ChooseCarLeft_CheXI>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showToastSafe("列表获取失败");
                    }

                    @Override
                    public void onNext(CuscResult<List<ChooseCarLeft_CheXI>> result) {
                        // Only code 00000 is handled here; any other code leaves the view
                        // unchanged and shows no message.
                        if (result.getCode().equals("00000")){
                            view.showSiteList(toBrandMaps(result.getResult()));
                            Log.e("获取列表", "333");
                        }
                    }
                });
        subscriptions.add(fetcher);
    }


    /**
     * Flattens each entity into a map of its eleven fields, keeping the input order; an empty list
     * yields an empty result.
     */
    private ArrayList<Map<String, Object>> toBrandMaps(List<ChooseCarLeft_CheXI> caBrandEntityList){
        ArrayList<Map<String, Object>> maps = new ArrayList<>();
        for(ChooseCarLeft_CheXI carBrand : caBrandEntityList){
            Map<String, Object> map = new HashMap<>();
            map.put("brandCode",carBrand.getBrandCode());
            map.put("subTrainLcdv",carBrand.getSubTrainLcdv());
            map.put("advertisingName",carBrand.getAdvertisingName());
            map.put("name",carBrand.getName());
            map.put("carSysLcdv",carBrand.getCarSysLcdv());
            map.put("carSysName",carBrand.getCarSysName());
            map.put("createTime",carBrand.getCreateTime());
            map.put("updateTime",carBrand.getUpdateTime());
            map.put("remark",carBrand.getRemark());
            map.put("recordStatus",carBrand.getRecordStatus());
            map.put("operaCode",carBrand.getOperaCode());

            // isCheck is the only key not copied from the entity; false starts every row
            // unselected.
            map.put("isCheck",false);

            maps.add(map);
        }


        return maps;
    }


    /**
     * subTrainLcdv is final so the anonymous subscriber can pass it to showCarSelection together
     * with the entries returned for it.
     */
    @Override
    public void loadSites(final String subTrainLcdv) {
        //获取车系信息的参数Tree
        SortedMap<String,String> subTrainLcdvTree = new TreeMap<>();
        subTrainLcdvTree.put("subTrainLcdv", subTrainLcdv);


        Log.e("获取列表","列表获取成功");
        Subscription fetcher = CarSeriesApi.getInstance().fetchCarSeries(subTrainLcdvTree)
                //请求任务执行在io线程
                .subscribeOn(Schedulers.io())
                //回调执行在主线程
                .observeOn(AndroidSchedulers.mainThread())
                //套用公共处理
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult<List<ChooseCarEntity>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showToastSafe("列表获取失败");
                    }

                    @Override
                    public void onNext(CuscResult<List<ChooseCarEntity>> result) {
                        // Unlike loadCarList, a non-00000 code here shows the same failure toast
                        // as a request error.
                        if (result.getCode().equals("00000")) {
                            view.showCarSelection(subTrainLcdv, result.getResult());
                        } else {
                            T.showToastSafe("列表获取失败");
                        }
                    }
                });
        subscriptions.add(fetcher);
    }




    @Override
    public void attachView() {
        // Must run before any load call, since the subscribers read this field when results
        // arrive.
        view= (ChooseCarContract.ChooseCarView) getView();
    }

    @Override
    public void detachView() {
        // Cancels pending requests so that no callback runs after detach.
        subscriptions.clear();
    }
}
