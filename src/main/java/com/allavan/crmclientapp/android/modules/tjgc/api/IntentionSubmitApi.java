/*
 * Sends the car-choice intention form to the backend as a JSON body and returns the reply as an Rx
 * Observable. One lazily created instance serves every caller. The caller's sorted parameter map
 * becomes the body and also goes to ApiClient.initService, which builds the InsertIntentionApi
 * service for the fixed base path.
 */
package com.allavan.crmclientapp.android.modules.tjgc.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.tjgc.model.api.InsertIntentionApi;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * 选车意向提交API
 */
public class IntentionSubmitApi implements IntentionSubmitSource {

    private static volatile IntentionSubmitApi instance;

    private IntentionSubmitApi() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, the inner
     * check stops two racing threads from each building one, and volatile lets other threads see
     * the finished object.
     */
    public static IntentionSubmitApi getInstance() {
        if (instance == null) {
            synchronized (IntentionSubmitApi.class) {
                if (instance == null) {
                    instance = new IntentionSubmitApi();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<CuscResult<String>> submitIntention(SortedMap<String, String> treeMap) {
        String json = JSON.parseObject(JSON.toJSONString(treeMap)).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        String url = "https://backend.example/preprod";
        String loginurl = "/appportal/appCenter/app-backstage/app-backstages/";
        // On error the stream continues with whatever Observable HttpResponseFunc returns for the
        // throwable, instead of ending with that error.
        return ApiClient.initService(url + loginurl, InsertIntentionApi.class, treeMap)
                .insertIntention(requestBody)
                .onErrorResumeNext(new HttpResponseFunc());
    }
}
