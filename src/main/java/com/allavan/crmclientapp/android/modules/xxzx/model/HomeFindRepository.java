/*
 * Fetches a list of HomeFindBean items from the backend as an RxJava Observable, through one
 * lazily created shared instance. fetchList turns the caller's sorted parameter map into a JSON
 * request body. It then builds a SettingApi service on a fixed base URL, passing the same map, and
 * calls getDiscoveredItems. Any error is handed to HttpResponseFunc.
 */
package com.allavan.crmclientapp.android.modules.xxzx.model;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.sz.api.SettingApi;
import com.allavan.crmclientapp.android.modules.sz.model.ListApi;
import com.allavan.crmclientapp.android.modules.xxzx.bean.HomeFindBean;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class HomeFindRepository implements ListApi<HomeFindBean> {


    /**
     * Declared volatile so a thread that reads it outside the lock never sees a reference to a
     * half-built object.
     */
    private static volatile HomeFindRepository instance = null;

    private HomeFindRepository() {
    }

    /**
     * Uses double-checked locking. The outer null test skips the lock once the instance exists.
     * The inner test stops two threads that both passed the outer test from creating two
     * instances.
     */
    public static HomeFindRepository getInstance() {
        if (instance == null) {
            synchronized (HomeFindRepository.class) {
                if (instance == null) {
                    instance = new HomeFindRepository();
                }
            }
        }
        return instance;
    }
    @Override
    public Observable<CuscResult<List<HomeFindBean>>> fetchList(SortedMap<String, String> signParams) {
        String apiBaseUrl = "https://api.crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/";
        // A SortedMap serializes in key order, e.g. entries put as b=2 then a=1 come out as
        // {"a":"1","b":"2"}; that text is then parsed and written out again as a JSON object.
        String s = JSON.toJSONString(signParams);
        String body = JSON.parseObject(s).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        // The map goes into both the body and initService. On error, onErrorResumeNext continues
        // the stream with whatever Observable HttpResponseFunc builds from the Throwable.
        return ApiClient.initService(apiBaseUrl, SettingApi.class, signParams)
                .getDiscoveredItems(requestBody)
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

}
