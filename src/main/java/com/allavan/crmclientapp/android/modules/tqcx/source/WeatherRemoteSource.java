/*
 * Fetches weather over HTTP through a lazily created, process-wide singleton. The request map is
 * serialized to a JSON body and posted through a WeatherApi service that ApiClient builds for a
 * fixed base address, and errors are routed through HttpResponseFunc.
 */
package com.allavan.crmclientapp.android.modules.tqcx.source;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.tqcx.model.api.WeatherApi;
import com.allavan.crmclientapp.android.modules.tqcx.model.entity.WeatherRsDto;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * 天气信息
 */

public class WeatherRemoteSource implements WeatherDataSource {

    /**
     * volatile makes the fully built instance visible to other threads before they can see a
     * non-null reference, which the double-checked locking in getInstance relies on.
     */
    private static volatile WeatherRemoteSource instance;

    private WeatherRemoteSource() {
    }

    public static WeatherRemoteSource getInstance() {
        // The unsynchronized check keeps later calls lock-free; the second check inside the lock
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (WeatherRemoteSource.class) {
                if (instance == null) {
                    instance = new WeatherRemoteSource();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<CuscResult<WeatherRsDto>> fetchWeather(SortedMap<String, String> reqMap) {
        // The map goes through fastjson twice, to a string and back to a JSONObject, and that
        // object's string becomes the request body.
        String json = JSON.parseObject(JSON.toJSONString(reqMap)).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // onErrorResumeNext replaces any error from the call with the Observable that
        // HttpResponseFunc returns for it, so subscribers see what that function produces instead
        // of the raw error.
        return ApiClient
                .initService("https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/", WeatherApi.class, reqMap)
                .queryFeatureWeathers(requestBody)
                .onErrorResumeNext(new HttpResponseFunc());
    }


}
