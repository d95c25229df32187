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
 * 修改密码 (users/user-pwd-update).
 */
public class UpdatePwdApi {
    private static final UpdatePwdApi instance = new UpdatePwdApi();

    public static UpdatePwdApi getInstance() {
        return instance;
    }

    public Observable<CuscResult<String>> updatePassword(SortedMap<String, String> params) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                JSON.parseObject(JSON.toJSONString(params)).toJSONString());
        return ApiClient.initService("https://api.crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/",
                SettingApi.class, params).updatePassword(body).onErrorResumeNext(new HttpResponseFunc<>());
    }
}
