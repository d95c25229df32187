/*
 * Sends the two login requests over HTTP through one lazily created shared instance. Each method
 * turns the sorted parameter map into a JSON body and posts it through a LoginApi service built by
 * ApiClient.
 */
package com.allavan.crmclientapp.android.modules.yhdl.model.source;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.yhdl.model.api.LoginApi;
import com.allavan.crmclientapp.android.modules.yhdl.model.entity.LoginResultVO;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class LoginRemoteDataSource implements LoginDataSource {
    private static volatile LoginRemoteDataSource instance = null;

    private LoginRemoteDataSource() {
    }

    public static LoginRemoteDataSource getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both passed it from each building one; the volatile field makes the
        // finished object visible to them.
        if (instance == null) {
            synchronized (LoginRemoteDataSource.class) {
                if (instance == null) {
                    instance = new LoginRemoteDataSource();
                }
            }

        }
        return instance;
    }


    @Override
    public Observable<CuscResult<LoginResultVO>> login(SortedMap<String, String> params) {
        // Serializing the map and parsing it back yields a JSON object, one property per map
        // entry, whose text becomes the UTF-8 JSON body.
        String json = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;" +
                "charset=UTF-8"), json);
        // The same params map goes to initService as well as into the body, and failures from the
        // call are passed to HttpResponseFunc before reaching the subscriber.
        return ApiClient.initService("https://gateway.example/preprod/appportal/appCenter/app-backstage/app-backstages/",
                LoginApi.class, params).login(requestBody).onErrorResumeNext(new HttpResponseFunc<>());
    }

    @Override
    public Observable<CuscResult<LoginResultVO>> officialLogin(SortedMap<String, String> params) {
        String json = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;" +
                "charset=UTF-8"), json);
        return ApiClient.initService("https://gateway.example/preprod/appportal/appCenter/app-backstage/app-backstages/",
                LoginApi.class, params).officialLogin(requestBody).onErrorResumeNext(new HttpResponseFunc<>());
    }
}
