/*
 * Lazily created singleton that turns a request map into a JSON POST body and returns the
 * TrafficQueryApi call as an Observable. Errors from that call are routed through HttpResponseFunc
 * before they reach the subscriber.
 */
package com.allavan.crmclientapp.android.modules.llcx.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.llcx.model.api.TrafficQueryApi;
import com.allavan.crmclientapp.android.modules.llcx.model.entity.SimFlowQueryResDataVO;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class FlowQueryRepository implements FlowQueryService {
    /**
     * volatile ensures that another thread reading this field sees a fully constructed instance in
     * the double-checked locking below.
     */
    private static volatile FlowQueryRepository instance = null;

    private FlowQueryRepository() {
    }

    public static FlowQueryRepository getInstance () {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (FlowQueryRepository.instance == null) {
            synchronized (FlowQueryRepository.class) {
                if (FlowQueryRepository.instance == null) {
                    FlowQueryRepository.instance = new FlowQueryRepository();
                }
            }
        }

        return FlowQueryRepository.instance;
    }

    @Override
    public Observable<CuscResult<SimFlowQueryResDataVO>> queryFlow(SortedMap<String, String> requestMap) {
        // The map is serialized, parsed back and serialized again; because it is a SortedMap, keys
        // come out in ascending order, for example {"vin":"..."}.
        String jsonString = JSON.parseObject(JSON.toJSONString(requestMap)).toJSONString();

        MediaType type = MediaType.parse("application/json;charset=UTF-8");

        RequestBody body = RequestBody.create(type, jsonString);

        TrafficQueryApi api = ApiClient.initService("https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/",
                TrafficQueryApi.class, requestMap);

        // onErrorResumeNext replaces an error from the API call with the Observable that
        // HttpResponseFunc returns.
        return api.queryTraffic(body).onErrorResumeNext(new HttpResponseFunc());
    }
}
