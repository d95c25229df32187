/*
 * Builds the first-level vehicle list request. A lazily created single instance serialises the
 * parameter map to a JSON body and posts it through a VehicleListApi service from ApiClient. Any
 * error is routed through HttpResponseFunc with onErrorResumeNext.
 */
package com.allavan.crmclientapp.android.modules.tjgc.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.tjgc.model.api.VehicleListApi;
import com.allavan.crmclientapp.android.modules.tjgc.model.entity.ChooseCarLeft_CheXI;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * 一级车型API
 * des:提供网络请求方法
 */
public class CarBrandApi implements CarBrandSource {

    /**
     * volatile so that any thread seeing a non-null reference through double-checked locking also
     * sees the fully constructed object.
     */
    private static volatile CarBrandApi instance;

    private CarBrandApi() {

    }

    public static CarBrandApi getInstance() {
        if (instance == null) {
            synchronized (CarBrandApi.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and acquiring the lock.
                if (instance == null) {
                    instance = new CarBrandApi();
                }
            }
        }
        return instance;
    }

    /**
     * 网络请求的方法
     * @param treeMap 请求参数
     * @return 请求结果
     */
    @Override
    public Observable<CuscResult<List<ChooseCarLeft_CheXI>>> fetchCarBrands(SortedMap<String, String> treeMap) {

        //生成JSON字符串
        String json = JSON.parseObject(JSON.toJSONString(treeMap)).toJSONString();

        //设置请求参数类型
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        //获取接口地址
        String url = "https://backend.example/preprod";
        String loginurl = "/appportal/appCenter/app-backstage/app-backstages/";
        // The same map goes to ApiClient.initService and into the body; an empty map, as
        // ChooseCarPresenter sends, gives a body of {}.
        return ApiClient.initService(url+loginurl, VehicleListApi.class, treeMap)
                .queryVehicleList(requestBody)
                .onErrorResumeNext(new HttpResponseFunc());
    }
}
