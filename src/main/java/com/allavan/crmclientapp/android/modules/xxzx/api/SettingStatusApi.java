/*
 * Reads the notification switches. loadSettingStatus turns the signed parameter map into a JSON
 * body, builds a SettingApi service through ApiClient with the same map, and returns the
 * getSettingStatus call's Observable. Its CuscResult holds a list of SettingStatusBean, and errors
 * go to HttpResponseFunc.
 */
package com.allavan.crmclientapp.android.modules.xxzx.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.sz.api.SettingApi;
import com.allavan.crmclientapp.android.modules.sz.bean.SettingStatusBean;

import rx.Observable;

import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * Reads the notification switches (msg/select-set-status).
 */
public class SettingStatusApi {

    private static volatile SettingStatusApi instance = null;

    private SettingStatusApi() {
    }

    /**
     * The lock is taken only while the instance is null; the inner check stops two racing threads
     * from each building one.
     */
    public static SettingStatusApi getInstance() {
        if (instance == null) {
            synchronized (SettingStatusApi.class) {
                if (instance == null) {
                    instance = new SettingStatusApi();
                }
            }
        }
        return instance;
    }

    public Observable<CuscResult<List<SettingStatusBean>>> loadSettingStatus(TreeMap<String, String> signParams) {
        String apiBaseUrl = "https://api.crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/";
        // Round trip through JSONObject: the map is serialized, parsed and serialized again before
        // being sent.
        String body = JSON.parseObject(JSON.toJSONString(signParams)).toJSONString();
        // The charset in the media type makes OkHttp encode the body as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        // The same map is passed to initService, and the HttpResponseFunc Observable replaces the
        // stream on error.
        return ApiClient.initService(apiBaseUrl, SettingApi.class, signParams)
                .getSettingStatus(requestBody)
                .onErrorResumeNext(new HttpResponseFunc<>());
    }
}
