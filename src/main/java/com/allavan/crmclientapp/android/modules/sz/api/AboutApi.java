package com.allavan.crmclientapp.android.modules.sz.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.sz.bean.AboutBean;

import rx.Observable;

import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * 关于页面数据 (maintenance/select-up-codelist).
 */
public class AboutApi {
    private static final AboutApi instance = new AboutApi();

    public static AboutApi getInstance() {
        return instance;
    }

    public Observable<CuscResult<List<AboutBean>>> getAboutInfo(TreeMap<String, String> params) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                JSON.parseObject(JSON.toJSONString(params)).toJSONString());
        return ApiClient.initService("https://api.crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/",
                SettingApi.class, params).getAboutList(body).onErrorResumeNext(new HttpResponseFunc<>());
    }
}
