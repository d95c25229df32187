/*
 * Turns parameter maps into JSON request bodies and sends them through a WiFiApi service obtained
 * from ApiClient. A single lazily created instance is shared by all callers.
 */
package com.allavan.crmclientapp.android.modules.czwifi.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.modules.czwifi.bean.WiFiInfo;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class WiFiServiceImpl implements WiFiService {

    /**
     * volatile is what makes the double-checked locking in getInstance work: other threads see
     * either null or a fully built instance.
     */
    private static volatile WiFiServiceImpl instance = null;

    public static WiFiServiceImpl getInstance() {

        if (instance == null) {
            synchronized (WiFiServiceImpl.class) {
                if (instance == null) {
                    instance = new WiFiServiceImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<CuscResult<WiFiInfo>> fetchWiFiInfo(SortedMap<String,String> paramsMap) {
        // The map is serialized with fastjson, parsed back and serialized again, which gives a
        // JSON object whose keys follow the TreeMap order.
        String viewParam = JSON.parseObject(JSON.toJSONString(paramsMap)).toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), viewParam);
        // ApiClient.initService receives the base URL, the WiFiApi class and the same parameter
        // map alongside the body.
        return ApiClient.
                initService("https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/", WiFiApi.class, paramsMap)
                .fetchWiFiInfo(body);
    }

    @Override
    public Observable<CuscResult<String>> updateWiFiPassword(SortedMap<String, String> paramsMap) {
        String viewParam = JSON.parseObject(JSON.toJSONString(paramsMap)).toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), viewParam);

        // This uses the same base URL as fetchWiFiInfo; only the endpoint path differs.
        return ApiClient.
                initService("https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/", WiFiApi.class, paramsMap)
                .updateWiFiPassword(body);
    }
}
