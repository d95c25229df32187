package com.allavan.crmclientapp.android.modules.sz.api;

import com.alibaba.a.a_2;
import com.alibaba.a.e;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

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
                e.b(a_2.a(params)).a());
        return ApiClient.initService("https://api.crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/",
                SettingApi.class, params).logout(body).onErrorResumeNext(new HttpResponseFunc<>());
    }
}
