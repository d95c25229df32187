package com.allavan.crmclientapp.android.modules.sz.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * 退出登录 (users/user-logout).
 */
public class LogoutApi {
    private static final LogoutApi instance = new LogoutApi();

    public static LogoutApi getInstance() {
        return instance;
    }

    public Observable<CuscResult<String>> logout(SortedMap<String, String> params) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                JSON.parseObject(JSON.toJSONString(params)).toJSONString());
        return ApiClient.initService("https://api.crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/",
                SettingApi.class, params).logout(body).onErrorResumeNext(new HttpResponseFunc<>());
    }
}
