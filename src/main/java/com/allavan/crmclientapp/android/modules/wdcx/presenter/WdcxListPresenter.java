/*
 * Loads the site list for a city code and a coordinate pair and hands it to the view as a list of
 * maps. The query runs on the IO scheduler and its result is delivered on the main thread. A
 * "00000" result is flattened by toMapList before showWdcxList is called. attachView must run
 * first to set the view, and detachView clears any request still pending.
 */
package com.allavan.crmclientapp.android.modules.wdcx.presenter;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdcx.contract.WdcxListContract;
import com.allavan.crmclientapp.android.modules.wdcx.datasource.WdcxDataSourceImpl;
import com.allavan.crmclientapp.android.modules.wdcx.model.entity.WdcxEntity;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class WdcxListPresenter extends BasePresenter2 implements WdcxListContract.WdcxListView {
    /**
     * Null until attachView casts getView(), and the success callback uses it without a check.
     */
    private WdcxListContract.WdcxListPresenterContract view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView() {
        //将View层注入到presenter
        view = (WdcxListContract.WdcxListPresenterContract) getView();
    }

    @Override
    public void detachView() {
        //清除所有订阅
        subscriptions.clear();
    }

    @Override
    public void loadWdcxList(String cityCode,String lat,String lng) {

        // TreeMap orders the keys cityCode, lat, lng, and the latitude and longitude stay strings
        // as received.
        SortedMap<String, String> params = new TreeMap<>();
        params.put("cityCode", cityCode);
        params.put("lat", lat);
        params.put("lng", lng);
        Subscription subscription = WdcxDataSourceImpl.getInstance().queryWdcxList(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(d_2.a()).subscribe(new Subscriber<CuscResult<List<WdcxEntity>>>() {
                    @Override
                    public void onNext(CuscResult<List<WdcxEntity>> result) {
                        // Only "00000" reaches the view. Other codes, and errors in the onError
                        // below, leave the displayed list unchanged.
                        if (result.getCode().equals("00000")) {
                            view.showWdcxList(toMapList(result.getResult()));
                        }
                    }

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Builds one HashMap per entity, in entity order, each with the same eleven keys named after
     * the getters. A list of three entities therefore yields three maps of eleven entries each.
     */
    private ArrayList<Map<String,Object>> toMapList(List<WdcxEntity> dtoList) {
        ArrayList<Map<String,Object>> list = new ArrayList<>();
        for (WdcxEntity dto : dtoList) {
            Map<String ,Object> map = new HashMap<>();
            // Values are stored exactly as the getters return them, nulls included, since HashMap
            // accepts null values.
            map.put("brandName",dto.getBrandName());
            map.put("siteName",dto.getSiteName());
            map.put("registeredAddress",dto.getRegisteredAddress());
            map.put("score",dto.getScore());
            map.put("distance",dto.getDistance());
            map.put("exclusiveFlag",dto.getExclusiveFlag());
            map.put("siteNo",dto.getSiteNo());
            map.put("serviceHotline",dto.getServiceHotline());
            map.put("lng",dto.getLng());
            map.put("lat",dto.getLat());
            map.put("siteAbbreviationName",dto.getSiteAbbreviationName());
            list.add(map);
        }
        return list;
    }
}
