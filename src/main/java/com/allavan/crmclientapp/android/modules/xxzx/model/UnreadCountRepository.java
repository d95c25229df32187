/*
 * Gets a single string result from the backend as an RxJava Observable, through a lazily created
 * shared instance. The sorted parameter map is written as a JSON request body and also passed to
 * ApiClient.initService, which builds a SettingApi on a fixed base URL. fetchUnreadCount makes the
 * call, with errors redirected through HttpResponseFunc.
 */
package com.allavan.crmclientapp.android.modules.xxzx.model;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.sz.api.SettingApi;
import com.allavan.crmclientapp.android.modules.sz.model.StringApi;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class UnreadCountRepository implements StringApi {


    /**
     * The volatile modifier keeps the lock-free read in getInstance from returning a reference
     * before construction has finished.
     */
    private static volatile UnreadCountRepository instance = null;

    private UnreadCountRepository() {
    }

    /**
     * The outer null check makes later calls lock-free. The inner check, under the class lock,
     * stops a second thread that raced past the outer check from building another instance.
     */
    public static UnreadCountRepository getInstance() {
        if (instance == null) {
            synchronized (UnreadCountRepository.class) {
                if (instance == null) {
                    instance = new UnreadCountRepository();
                }
            }
        }
        return instance;
    }
    @Override
    public Observable<CuscResult<String>> fetchString(SortedMap<String, String> signParams) {
        String apiBaseUrl = "https://api.crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/";
        // A SortedMap iterates in key order, so {m=5, b=7} serializes as {"b":"7","m":"5"}; that
        // text is parsed and re-serialized as the body.
        String s = JSON.toJSONString(signParams);
        String body = JSON.parseObject(s).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        // When the call fails, onErrorResumeNext switches to the Observable that HttpResponseFunc
        // produces from the error.
        return ApiClient.initService(apiBaseUrl, SettingApi.class, signParams)
                .fetchUnreadCount(requestBody)
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

}
