/*
 * Lazily built singleton that fetches the rescue list. It turns the parameter map into a JSON POST
 * body and sends it through a RescueService obtained from ApiClient. Request errors are routed
 * through HttpResponseFunc.
 */
package com.allavan.crmclientapp.android.modules.jyfw.model.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.service.RescueService;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * 救援model层实现类
 */

public class RescueRepositoryImpl implements RescueRepository {
    /**
     * volatile so that, under double-checked locking, a thread that sees a non-null instance also
     * sees it fully constructed.
     */
    private volatile static RescueRepositoryImpl instance = null;

    private RescueRepositoryImpl() {}

    public static RescueRepositoryImpl getInstance() {
        if (instance == null) {
            synchronized (RescueRepositoryImpl.class) {
                if (instance == null) {
                    instance = new RescueRepositoryImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<CuscResult<List<RescueInfo>>> queryRescues(SortedMap<String, String> params) {
        // fastjson round trip: the map is written as JSON text, parsed into a JSONObject and
        // written again, so a map {id=5} becomes the text {"id":"5"}.
        String p = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), p);
        RescueService service = ApiClient.initService("https://backend.example/preprod/appportal/appCenter/app-backstage/app-backstages/",RescueService.class, params);
         // Errors raised by the request are passed to HttpResponseFunc, which supplies the
         // Observable the subscriber continues with.
         return  service.queryRescues(body).onErrorResumeNext(new HttpResponseFunc<>());
    }

}
