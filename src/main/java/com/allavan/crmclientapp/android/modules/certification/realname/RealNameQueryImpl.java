/*
 * Lazy singleton that turns sorted parameters into a JSON request body and posts it to the
 * real-name query endpoint. The same map is also handed to the client factory together with a
 * fixed base URL, and errors are routed through the shared HTTP error function.
 */
package com.allavan.crmclientapp.android.modules.certification.realname;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class RealNameQueryImpl implements RealNameQuery {
    /**
     * Volatile so that the unsynchronised first check in getInstance sees a fully constructed
     * object.
     */
    private static volatile RealNameQueryImpl instance;

    private RealNameQueryImpl() {
    }

    public static RealNameQueryImpl getInstance() {
        if (instance == null) {
            synchronized (RealNameQueryImpl.class) {
                if (instance == null) {
                    instance = new RealNameQueryImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<CuscResult<String>> queryRealName(SortedMap<String, String> map1) {

        // The map is serialised, parsed back into a fastjson object and serialised again, and that
        // text becomes the UTF-8 JSON body.
        String json = JSON.parseObject(JSON.toJSONString(map1)).toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiClient.initService("https://app-portal.example/preprod/appportal/appCenter/app-backstage/app-backstages/",
                RealNameApi.class, map1).postRealNameQuery(body).onErrorResumeNext(new HttpResponseFunc());
    }
}
