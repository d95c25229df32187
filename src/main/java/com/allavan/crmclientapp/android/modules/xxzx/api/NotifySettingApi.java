/*
 * Sends a notification setting. fetchStatus turns the signed parameter map into a JSON body,
 * builds a SettingApi service through ApiClient with the same map, and returns the
 * setMessageSetting call's Observable. Errors from that call go to HttpResponseFunc.
 */
package com.allavan.crmclientapp.android.modules.xxzx.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.sz.api.SettingApi;

import rx.Observable;

import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * Switches a kind of notification on or off (msg/setting).
 */
public class NotifySettingApi {

    private static volatile NotifySettingApi instance = null;

    private NotifySettingApi() {
    }

    /**
     * Double-checked locking on the class object; the volatile field makes the lazily built
     * instance visible to every thread.
     */
    public static NotifySettingApi getInstance() {
        if (instance == null) {
            synchronized (NotifySettingApi.class) {
                if (instance == null) {
                    instance = new NotifySettingApi();
                }
            }
        }
        return instance;
    }

    /**
     * Calls setMessageSetting; the reply is a CuscResult carrying a String.
     */
    public Observable<CuscResult<String>> fetchStatus(TreeMap<String, String> signParams) {
        String apiBaseUrl = "https://api.crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/";
        // Serialize, parse into a JSONObject, then serialize again: the body is fastjson's text
        // for the parsed object.
        String body = JSON.parseObject(JSON.toJSONString(signParams)).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        // The parameter map goes both into the body and to initService.
        return ApiClient.initService(apiBaseUrl, SettingApi.class, signParams)
                .setMessageSetting(requestBody)
                .onErrorResumeNext(new HttpResponseFunc<>());
    }
}
