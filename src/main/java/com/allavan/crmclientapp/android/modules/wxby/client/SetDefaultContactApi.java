/*
 * Marks a contact as the default: setDefault writes the string map into a JSON request body,
 * builds a SettingApi service through ApiClient from the same map, and returns that call's
 * Observable, whose CuscResult carries a String.
 */
package com.allavan.crmclientapp.android.modules.wxby.client;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.sz.api.SettingApi;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * Lazily created singleton. Obtain it only through getInstance(); the call goes through
 * SettingApi.updateContact.
 */
public class SetDefaultContactApi {

    private static volatile SetDefaultContactApi instance = null;

    private SetDefaultContactApi() {}

    /**
     * The lock is taken only while the instance is still null; after that every call returns the
     * cached object without synchronizing.
     */
    public static SetDefaultContactApi getInstance() {
        if (instance == null) {
            synchronized (SetDefaultContactApi.class) {
                if (instance == null) {
                    instance = new SetDefaultContactApi();
                }
            }
        }

        return instance;
    }

    public Observable<CuscResult<String>> setDefault(SortedMap<String, String> map) {
        // The map is written as a flat JSON object of its string entries.
        String toJSONString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJSONString);
        // The map goes to initService as well as into the body; errors from the call are passed to
        // HttpResponseFunc, whose Observable takes over.
        return ApiClient.initService("https://crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/", SettingApi.class, map)
                .updateContact(body).onErrorResumeNext(new HttpResponseFunc());
    }
}
