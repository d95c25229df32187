/*
 * Sends a message update request through the shared instance's updateMessage and returns the
 * result as an Observable that does nothing until it is subscribed.
 */
package com.allavan.crmclientapp.android.modules.xxzx.model;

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
 * Marks a message read or deletes it (msg/update-messageinfo).
 */
public class MessageUpdateApi {

    /**
     * volatile lets threads that skip the lock in getInstance see a fully built instance.
     */
    private static volatile MessageUpdateApi instance = null;

    private MessageUpdateApi() {
    }

    public static MessageUpdateApi getInstance() {
        if (instance == null) {
            synchronized (MessageUpdateApi.class) {
                // Checked again inside the lock so two threads that both saw null do not create
                // two instances.
                if (instance == null) {
                    instance = new MessageUpdateApi();
                }
            }
        }
        return instance;
    }

    public Observable<CuscResult<String>> updateMessage(SortedMap<String, String> signParams) {
        String apiBaseUrl = "https://api.crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/";
        // The parameters are written as JSON, read back as a JSONObject and written out again, and
        // that text is the request body.
        String body = JSON.parseObject(JSON.toJSONString(signParams)).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        return ApiClient.initService(apiBaseUrl, SettingApi.class, signParams)
                .updateMessage(requestBody)
                .onErrorResumeNext(new HttpResponseFunc<>());
    }
}
