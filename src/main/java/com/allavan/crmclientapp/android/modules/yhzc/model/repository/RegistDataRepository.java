/*
 * Keeps one lazily created shared repository that turns a sorted string map into a JSON request
 * body and sends it through a RegistApi service built by ApiClient. Both methods follow the same
 * path: serialize the map, wrap it as a UTF-8 JSON body, call the matching endpoint, then hand any
 * error to HttpResponseFunc through onErrorResumeNext so subscribers get its fallback instead of
 * the raw error.
 */
package com.allavan.crmclientapp.android.modules.yhzc.model.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.yhdl.model.entity.LoginResultVO;
import com.allavan.crmclientapp.android.modules.yhzc.model.api.RegistApi;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class RegistDataRepository implements RegistDataSource {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance; the second null check inside the lock stops two threads that both saw
     * null from each creating one.
     */
    private static volatile RegistDataRepository INSTANCE = null;
    private RegistDataRepository() {}
    // 得到RegistDataRepository实例
    public static RegistDataRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (RegistDataRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RegistDataRepository();
                }
            }
        }
        return INSTANCE;
    }
    @Override
    public Observable<CuscResult<LoginResultVO>> RegistService(SortedMap<String, String> params) {
        // The map is written to JSON, parsed into a JSON object and written out again, so the body
        // is one JSON object of the map's keys and values.
        String params1 = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody route = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params1);
        // The params map goes to initService as well as into the body, so the service is built
        // from the same values the request carries.
        return ApiClient.initService("https://service.example/preprod/appportal/appCenter/app-backstage/app-backstages/", RegistApi.class,params)
                .registUser(route).onErrorResumeNext(new HttpResponseFunc<CuscResult<LoginResultVO>>());
    }

    @Override
    public Observable<CuscResult<String>> MessageCodeService(SortedMap<String, String> params) {
        String params1 = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody route = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params1);
        return ApiClient.initService("https://service.example/preprod/appportal/appCenter/app-backstage/app-backstages/", RegistApi.class,params)
                .sendSms(route).onErrorResumeNext(new HttpResponseFunc<CuscResult<String>>());
    }
}
