/*
 * Implements PlateNumberService as a lazily created singleton shared across the process.
 * updatePlateNumber converts the parameter map into a JSON request body and sends it through a
 * PlateNumberApi built by ApiClient. Failures are handed to HttpResponseFunc.
 */
package com.allavan.crmclientapp.android.modules.wdac.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.wdac.model.api.PlateNumberApi;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class PlateNumberRepository implements PlateNumberService {

    private static volatile PlateNumberRepository instance;

    private PlateNumberRepository() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops a second creation by a thread that waited on the lock.
     */
    public static PlateNumberRepository getInstance() {
        if (instance == null) {
            synchronized (PlateNumberRepository.class) {
                if (instance == null) {
                    instance = new PlateNumberRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<CuscResult<String>> updatePlateNumber(SortedMap<String, String> params) {
        String jsonString = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        // The params map goes both into the body and to ApiClient.initService. Any stream error is
        // passed to HttpResponseFunc, and the Observable it returns replaces the failed one.
        return ApiClient.initService("https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/", PlateNumberApi.class, params)
                .updatePlateNumber(requestBody)
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

}
