/*
 * Sends the push client id and the current user id to the server in one request that is fired off
 * and never waited on.
 */
package com.allavan.crmclientapp.android.util.utils;

import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.modules.sz.api.SettingApi;
import com.google.gson.Gson;

import java.util.SortedMap;
import java.util.TreeMap;

import rx.Subscriber;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;

/**
 * Tells the server which push client id (Getui cid) belongs to the logged-in user. The answer
 * is not used.
 */
public class RegisterClientIdUtils {

    private static final String BASE_URL = "https://api.crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/";

    public static void bindingClient(String clientId) {
        SortedMap<String, String> params = new TreeMap<>();
        params.put("cid", clientId);
        // Needs a finished login: if MainApplicaton.loginResult is null, this throws
        // NullPointerException before any request is made.
        params.put("userId", MainApplicaton.loginResult.getUserId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                new Gson().toJson(params));
        // subscribeOn(Schedulers.io()) runs the request off the calling thread, so this can be
        // called from the main thread.
        ApiClient.initService(BASE_URL, SettingApi.class, params).setCid(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CuscResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Defining onError, even an empty one, keeps a failed request from being
                    // rethrown as an unhandled error; failures are dropped without notice.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CuscResult<String> result) {
                    }
                });
    }
}
