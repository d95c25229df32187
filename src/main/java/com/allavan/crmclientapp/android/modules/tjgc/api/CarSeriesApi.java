/*
 * Requests the second-level vehicle entries for a parameter map; ChooseCarPresenter.loadSites
 * fills that map with one subTrainLcdv key. A lazily created single instance serialises the map to
 * a JSON body and posts it through a VehicleDataListApi service from ApiClient. Errors are routed
 * through HttpResponseFunc with onErrorResumeNext.
 */
package com.allavan.crmclientapp.android.modules.tjgc.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.tjgc.model.api.VehicleDataListApi;
import com.allavan.crmclientapp.android.modules.tjgc.model.entity.ChooseCarEntity;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * 二级车型API
 */
public class CarSeriesApi implements CarSeriesSource{

    /**
     * volatile lets the double-checked getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile CarSeriesApi instance;

    private CarSeriesApi() {

    }

    public static CarSeriesApi getInstance() {
        if (instance == null) {
            synchronized (CarSeriesApi.class) {
                if (instance == null) {
                    instance = new CarSeriesApi();
                }
            }
        }
        return instance;
    }
    @Override
    public Observable<CuscResult<List<ChooseCarEntity>>> fetchCarSeries(SortedMap<String, String> treeMap) {
        //生成JSON字符串
        String json = JSON.parseObject(JSON.toJSONString(treeMap)).toJSONString();

        //设置请求参数类型
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        //获取接口地址
        String url = "https://backend.example/preprod";
        String loginurl = "/appportal/appCenter/app-backstage/app-backstages/";
        // Example: the map {subTrainLcdv=X} becomes the body {"subTrainLcdv":"X"}, and the map
        // itself is also handed to initService.
        return ApiClient.initService(url+loginurl, VehicleDataListApi.class, treeMap)
                .queryVehicleDataList(requestBody)
                .onErrorResumeNext(new HttpResponseFunc());
    }

}
