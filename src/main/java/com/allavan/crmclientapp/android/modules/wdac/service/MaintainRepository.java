/*
 * Implements MaintainService as a lazily created singleton shared across the process.
 * queryMaintain turns the parameter map into a JSON body, gets a MaintainApi from ApiClient for a
 * fixed base URL, and returns the Retrofit Observable with errors routed to HttpResponseFunc. The
 * JSON is built when the method is called, but the request goes out only when something
 * subscribes.
 */
package com.allavan.crmclientapp.android.modules.wdac.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.wdac.model.api.MaintainApi;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.MaintainDto;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class MaintainRepository implements MaintainService {

    /**
     * The volatile field, together with the second null check inside the lock, stops two threads
     * from each creating an instance and stops a thread from seeing a half-built one.
     */
    private static volatile MaintainRepository instance;

    private MaintainRepository() {
    }

    public static MaintainRepository getInstance() {
        if (instance == null) {
            synchronized (MaintainRepository.class) {
                if (instance == null) {
                    instance = new MaintainRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<CuscResult<List<MaintainDto>>> queryMaintain(SortedMap<String, String> params) {
        // Serialises the map, parses the result into a JSONObject and serialises that again. For
        // example, the map {vin=X} becomes the body {"vin":"X"}, and an empty map gives {}.
        String jsonString = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.initService("https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/", MaintainApi.class, params)
                .queryMaintain(requestBody)
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

}
