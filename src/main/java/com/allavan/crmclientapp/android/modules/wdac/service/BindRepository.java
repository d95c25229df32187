/*
 * Posts the car-binding parameters as a JSON body to AddVehicleApi.addVehicleVin through ApiClient
 * and returns the reply as an Observable. Errors continue with HttpResponseFunc's Observable, and
 * one lazily created instance is shared.
 */
package com.allavan.crmclientapp.android.modules.wdac.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.wdac.model.api.AddVehicleApi;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * Binds a car (vin, plateNumber, identify) to the logged-in user through users/addvehicle-vin.
 */
public class BindRepository {

    private static volatile BindRepository instance;

    private BindRepository() {
    }

    /**
     * Double-checked locking on the volatile field: only the first callers take the lock, and at
     * most one instance is ever built.
     */
    public static BindRepository getInstance() {
        if (instance == null) {
            synchronized (BindRepository.class) {
                if (instance == null) {
                    instance = new BindRepository();
                }
            }
        }
        return instance;
    }

    public Observable<CuscResult<String>> bindCar(SortedMap<String, String> params) {
        // The map is serialised to JSON text, parsed back into an object and written out again.
        // The same map also goes to initService.
        String jsonString = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.initService("https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/", AddVehicleApi.class, params)
                .addVehicleVin(requestBody)
                .onErrorResumeNext(new HttpResponseFunc<>());
    }
}
