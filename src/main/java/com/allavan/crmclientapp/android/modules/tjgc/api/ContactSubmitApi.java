package com.allavan.crmclientapp.android.modules.tjgc.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.tjgc.model.api.InsertDisplaceApi;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * 置换意向提交API
 */
public class ContactSubmitApi implements ContactSubmitSource {

    private static volatile ContactSubmitApi instance;

    private ContactSubmitApi() {

    }

    public static ContactSubmitApi getInstance() {
        if (instance == null) {
            synchronized (ContactSubmitApi.class) {
                if (instance == null) {
                    instance = new ContactSubmitApi();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<CuscResult<String>> submitContact(SortedMap<String, String> treeMap) {
        String json = JSON.parseObject(JSON.toJSONString(treeMap)).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        String url = "https://backend.example/preprod";
        String loginurl = "/appportal/appCenter/app-backstage/app-backstages/";
        return ApiClient.initService(url + loginurl, InsertDisplaceApi.class, treeMap)
                .insertDisplace(requestBody)
                .onErrorResumeNext(new HttpResponseFunc());
    }
}
