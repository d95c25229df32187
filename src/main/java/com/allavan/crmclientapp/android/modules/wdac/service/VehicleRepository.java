/*
 * Implements VehicleService as a lazily created singleton shared across the process. Both queries
 * follow the same steps: serialise the sorted parameter map to JSON, wrap it as a UTF-8 JSON
 * request body, get a VehicleApi from ApiClient for the same fixed base URL, call the matching
 * endpoint, and route errors to HttpResponseFunc. The HTTP request itself runs only when the
 * returned Observable is subscribed.
 */
package com.allavan.crmclientapp.android.modules.wdac.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.wdac.model.api.VehicleApi;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.ContractVO;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.NtspAppVehicleInfo;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class VehicleRepository implements VehicleService {

    private static volatile VehicleRepository instance;

    private VehicleRepository() {
    }

    /**
     * The volatile instance and the inner null check under the class lock make sure only one
     * repository is created when several threads race.
     */
    public static VehicleRepository getInstance() {
        if (instance == null) {
            synchronized (VehicleRepository.class) {
                if (instance == null) {
                    instance = new VehicleRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<CuscResult<List<NtspAppVehicleInfo>>> queryVehicles(SortedMap<String, String> params) {
        // The JSON round trip turns, for example, the map {userId=u1} into the body
        // {"userId":"u1"}.
        String jsonString = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        // onErrorResumeNext passes any network or HTTP error to HttpResponseFunc. Subscribers then
        // receive whatever Observable that function returns instead of the original error.
        return ApiClient.initService("https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/", VehicleApi.class, params)
                .queryVehicles(requestBody)
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    @Override
    public Observable<CuscResult<ContractVO>> queryContract(SortedMap<String, String> params) {
        String jsonString = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        // This builds a fresh service through ApiClient on every call, with the same base URL and
        // interface as queryVehicles.
        return ApiClient.initService("https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/", VehicleApi.class, params)
                .queryContract(requestBody)
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

}
