/*
 * Requests a page of messages and returns a list of MessageNewsBean inside a CuscResult. Callers
 * take the shared instance from getInstance. fetchSystemMessages sends the same parameters as the
 * JSON body and to ApiClient, which builds the SettingApi service that makes the call.
 */
package com.allavan.crmclientapp.android.modules.xxzx.model;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.sz.api.SettingApi;
import com.allavan.crmclientapp.android.modules.xxzx.bean.MessageNewsBean;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * Loads one page of system or offer messages (msg/select-messageinfo).
 */
public class SystemMessageListApi {

    private static volatile SystemMessageListApi instance = null;

    private SystemMessageListApi() {
    }

    public static SystemMessageListApi getInstance() {
        if (instance == null) {
            synchronized (SystemMessageListApi.class) {
                // Double-checked locking: the inner test stops a second instance from being made,
                // and the volatile field lets other threads see the built object only once it is
                // complete.
                if (instance == null) {
                    instance = new SystemMessageListApi();
                }
            }
        }
        return instance;
    }

    public Observable<CuscResult<List<MessageNewsBean>>> fetchSystemMessages(SortedMap<String, String> signParams) {
        String apiBaseUrl = "https://api.crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/";
        String body = JSON.parseObject(JSON.toJSONString(signParams)).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        // onErrorResumeNext hands any error to HttpResponseFunc and goes on with the Observable it
        // returns.
        return ApiClient.initService(apiBaseUrl, SettingApi.class, signParams)
                .getMessages(requestBody)
                .onErrorResumeNext(new HttpResponseFunc<>());
    }
}
