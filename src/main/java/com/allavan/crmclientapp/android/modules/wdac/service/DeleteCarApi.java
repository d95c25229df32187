/*
 * Sends an unbind request. The parameter map becomes a JSON body, which is posted through the
 * nested Retrofit interface that ApiClient builds. The reply comes back as an Observable, with
 * errors routed to HttpResponseFunc.
 */
package com.allavan.crmclientapp.android.modules.wdac.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;
import com.alibaba.fastjson.JSON;

/**
 * Unbinds the car named by "vin" from the logged-in user.
 */
public class DeleteCarApi {

    interface DeleteService {
        /**
         * Relative path, which Retrofit resolves against the base URL the service is built with.
         */
        @POST("users/delete-veh-vin")
        Observable<CuscResult<String>> deleteVehicle(@Body RequestBody requestBody);
    }

    private static volatile DeleteCarApi instance;

    private DeleteCarApi() {
    }

    /**
     * Built lazily once. The volatile field and the second null check inside the lock keep racing
     * threads from building two instances.
     */
    public static DeleteCarApi getInstance() {
        if (instance == null) {
            synchronized (DeleteCarApi.class) {
                if (instance == null) {
                    instance = new DeleteCarApi();
                }
            }
        }
        return instance;
    }

    public Observable<CuscResult<String>> deleteCar(SortedMap<String, String> params) {
        String jsonString = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        // The map is passed to initService as well as being encoded into the body.
        return ApiClient.initService("https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/", DeleteService.class, params)
                .deleteVehicle(requestBody)
                .onErrorResumeNext(new HttpResponseFunc<>());
    }
}
