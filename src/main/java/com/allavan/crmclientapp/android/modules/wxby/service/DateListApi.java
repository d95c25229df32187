/*
 * Fetches the bookable days: getDateList writes the string map into a JSON request body, builds a
 * SettingApi service through ApiClient from the same map, and returns that call's Observable typed
 * as a CuscResult holding a list of DateListBean.
 */
package com.allavan.crmclientapp.android.modules.wxby.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.sz.api.SettingApi;
import com.allavan.crmclientapp.android.modules.wxby.bean.DateListBean;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * Lazily created singleton. Obtain it only through getInstance(); the call goes through
 * SettingApi.getDateList.
 */
public class DateListApi {

    /**
     * volatile makes a write inside the lock visible to readers that skip the lock.
     */
    private static volatile DateListApi instance = null;

    private DateListApi() {}

    public static DateListApi getInstance() {
        if (instance == null) {
            synchronized (DateListApi.class) {
                if (instance == null) {
                    // The second null check inside the lock keeps this constructor from running
                    // twice when two threads race past the first check.
                    instance = new DateListApi();
                }
            }
        }

        return instance;
    }

    public Observable<CuscResult<List<DateListBean>>> getDateList(SortedMap<String, String> map) {
        // Serializes the map directly to a JSON object of its string entries.
        String toJSONString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJSONString);
        // The map is used twice, as body and as the initService argument; errors from the call are
        // routed to HttpResponseFunc.
        return ApiClient.initService("https://crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/", SettingApi.class, map)
                .getDateList(body).onErrorResumeNext(new HttpResponseFunc());
    }
}
