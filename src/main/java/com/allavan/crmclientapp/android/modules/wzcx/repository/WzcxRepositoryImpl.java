/*
 * Lazily created singleton that turns a sorted parameter map into a JSON POST to the violation
 * endpoint and returns the reply as an Observable.
 */
package com.allavan.crmclientapp.android.modules.wzcx.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.wzcx.model.api.WzcxApi;
import com.allavan.crmclientapp.android.modules.wzcx.model.entity.WzcxEntity;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class WzcxRepositoryImpl implements WzcxRepository {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile WzcxRepositoryImpl instance = null;

    private WzcxRepositoryImpl() {
    }


    public static WzcxRepositoryImpl getInstance() {
        if(instance == null){
            synchronized (WzcxRepositoryImpl.class){
                if(instance == null){
                    instance = new WzcxRepositoryImpl();
                }
            }
        }
        return instance;
    }


    @Override
    public Observable<CuscResult<List<WzcxEntity>>> queryViolations(SortedMap<String, String> param) {
        // The map is serialised to JSON, parsed back into a JSON object and serialised again. An
        // empty map gives {}.
        String json = JSON.parseObject(JSON.toJSONString(param)).toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // A new service is built on every call against a fixed base URL, and the same params are
        // also handed to ApiClient.initService.
        WzcxApi api = ApiClient.initService("https://portal.example/preprod/appportal/appCenter/app-backstage/app-backstages/", WzcxApi.class, param);
        // Errors from the call pass through HttpResponseFunc before they reach subscribers.
        return api.queryPeccancy(body).onErrorResumeNext(new HttpResponseFunc());
    }
}
