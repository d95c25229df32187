/*
 * Implements CarCareApi by serializing each parameter map to a JSON request body and sending it
 * through a CarCareService obtained from ApiClient.initService. Both methods share the base
 * address and the body-building steps and differ only in the service method they call.
 */
package com.allavan.crmclientapp.android.modules.carcare.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.modules.acbd.model.CarCareInfo;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class CarCareApiImpl implements CarCareApi{

    /**
     * volatile lets a thread that skips the lock at the first null check see a fully built
     * instance.
     */
    private static volatile CarCareApiImpl instance = null;

    public static CarCareApiImpl getInstance(){
        if(instance==null){
            synchronized (CarCareApiImpl.class){
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if(instance==null){
                    instance = new CarCareApiImpl();
                }
            }
        }
        return instance;
    }


    @Override
    public Observable<CuscResult<CarCareInfo>> fetchConditionInfo(SortedMap<String, String> params) {
        // The map is written to JSON, parsed into a JSON object and written again, which yields an
        // object with one field per map entry.
        String body = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        return ApiClient.initService("https://crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/",
                CarCareService.class , params).fetchConditionInfo(body1);
    }

    @Override
    public Observable<CuscResult<String>> resetBespeak(SortedMap<String, String> params) {
        String body = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        return ApiClient.initService("https://crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/",
                CarCareService.class , params).resetBespeak(body1);
    }
}
