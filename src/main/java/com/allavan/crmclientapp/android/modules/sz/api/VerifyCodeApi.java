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
 * 修改手机号-发送验证码 (users/sendmsg-change-phone).
 */
public class VerifyCodeApi {
    private static final VerifyCodeApi instance = new VerifyCodeApi();

    public static VerifyCodeApi getInstance() {
        return instance;
    }

    public Observable<CuscResult<String>> sendVerifyCode(SortedMap<String, String> params) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                JSON.parseObject(JSON.toJSONString(params)).toJSONString());
        return ApiClient.initService("https://api.crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/",
                SettingApi.class, params).sendPhoneChangeCode(body).onErrorResumeNext(new HttpResponseFunc<>());
    }
}
