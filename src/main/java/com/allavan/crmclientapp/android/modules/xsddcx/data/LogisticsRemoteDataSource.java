/*
 * Sends the logistics query over HTTP. The parameter map becomes a JSON request body, which is
 * posted through LogisticsApi on the service ApiClient returns for a fixed base address. Errors on
 * the stream go to HttpResponseFunc. Callers share one instance from getInstance, which holds no
 * request state, so concurrent queries do not interfere through it.
 */
package com.allavan.crmclientapp.android.modules.xsddcx.data;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.xsddcx.model.api.LogisticsApi;
import com.allavan.crmclientapp.android.modules.xsddcx.model.entity.LogisticsResponse;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class LogisticsRemoteDataSource implements LogisticsDataSource {

    /**
     * volatile makes a fully constructed instance visible to other threads once assigned, which
     * the unlocked first check in getInstance relies on.
     */
    private volatile static LogisticsRemoteDataSource instance;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * passed the first check from each creating an instance.
     */
    public static LogisticsRemoteDataSource getInstance() {
        if (instance == null) {
            synchronized (LogisticsRemoteDataSource.class) {
                if (instance == null) {
                    instance = new LogisticsRemoteDataSource();
                }
            }
        }
        return instance;
    }

    private LogisticsRemoteDataSource() {
    }


    /**
     * Example: the map {vin=ABC} is serialized to a JSONObject and back, giving the body
     * {"vin":"ABC"} sent with a JSON UTF-8 content type. The same map is also handed to
     * initService alongside the base address and interface.
     */
    @Override
    public Observable<CuscResult<LogisticsResponse>> queryLogistics(SortedMap<String,String> params) {
        // serialize the params into the JSON request body
        String jsonStr = JSON.parseObject(JSON.toJSONString(params))
                .toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),jsonStr);
        // onErrorResumeNext passes any error from the call to HttpResponseFunc, and the subscriber
        // sees whatever stream that function returns instead of the raw error.
        return ApiClient
                .initService("https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/", LogisticsApi.class, params)
                .queryLogistics(body)
                .onErrorResumeNext(new HttpResponseFunc<>());
    }
}
