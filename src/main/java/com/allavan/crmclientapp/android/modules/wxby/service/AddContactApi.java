/*
 * Holds one lazily created instance and sends a new contact. The sorted map is serialized to JSON,
 * wrapped as a UTF-8 JSON request body, and posted through the addContact call of a SettingApi
 * service.
 */
package com.allavan.crmclientapp.android.modules.wxby.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.sz.api.SettingApi;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class AddContactApi {

    private static volatile AddContactApi instance = null;

    private AddContactApi() {}

    /**
     * The lock is taken only while the instance is still null, and the volatile field keeps other
     * threads from seeing a half-built one.
     */
    public static AddContactApi getInstance() {
        if (instance == null) {
            synchronized (AddContactApi.class) {
                if (instance == null) {
                    instance = new AddContactApi();
                }
            }
        }

        return instance;
    }

    public Observable<CuscResult<String>> addContact(SortedMap<String, String> map) {
        String toJSONString = JSON.parseObject(JSON.toJSONString(map)).toJSONString();
        MediaType Json = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(Json, toJSONString);
        return ApiClient.initService("https://crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/", SettingApi.class,map)
                .addContact(body).onErrorResumeNext(new HttpResponseFunc());
    }

}
