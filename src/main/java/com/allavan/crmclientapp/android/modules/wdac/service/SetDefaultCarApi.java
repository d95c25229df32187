/*
 * Sets the default car by posting the parameter map as a JSON body to
 * DefaultVehicleApi.setDefaultVehicle and returning the reply as an Observable. A single lazily
 * built instance is shared by every caller of either method.
 */
package com.allavan.crmclientapp.android.modules.wdac.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.wdac.model.api.DefaultVehicleApi;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * Makes the car named by "vin" the user's default car through users/setting-default-veh.
 */
public class SetDefaultCarApi {

    private static volatile SetDefaultCarApi instance;

    private SetDefaultCarApi() {
    }

    /**
     * Double-checked locking: the volatile field lets threads see the finished instance, and the
     * re-check inside the lock stops a second one being built.
     */
    public static SetDefaultCarApi getInstance() {
        if (instance == null) {
            synchronized (SetDefaultCarApi.class) {
                if (instance == null) {
                    instance = new SetDefaultCarApi();
                }
            }
        }
        return instance;
    }

    public Observable<CuscResult<String>> setDefaultCar(SortedMap<String, String> params) {
        // The round trip through fastjson turns the map into JSON object text for the body.
        String jsonString = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        // On failure the stream continues with whatever Observable HttpResponseFunc returns for
        // the error; the map also goes to initService.
        return ApiClient.initService("https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/", DefaultVehicleApi.class, params)
                .setDefaultVehicle(requestBody)
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * The same request under the name the booking car list uses.
     */
    public Observable<CuscResult<String>> setDefault(SortedMap<String, String> params) {
        return setDefaultCar(params);
    }
}
