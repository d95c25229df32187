package com.allavan.crmclientapp.android.modules.sz.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.sz.bean.CheckUpdateAppVO;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * Asks the server for the newest app version (version/select-verscode).
 */
public class CheckUpdateApi {
    private static final CheckUpdateApi instance = new CheckUpdateApi();

    public static CheckUpdateApi getInstance() {
        return instance;
    }

    public Observable<CuscResult<CheckUpdateAppVO>> checkUpdate(SortedMap<String, String> params) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                JSON.parseObject(JSON.toJSONString(params)).toJSONString());
        return ApiClient.initService("https://api.crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/",
                SettingApi.class, params).checkAppVersion(body).onErrorResumeNext(new HttpResponseFunc<>());
    }
}
