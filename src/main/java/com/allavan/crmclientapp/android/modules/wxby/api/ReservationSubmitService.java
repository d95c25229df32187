/*
 * Lazily creates one shared instance and submits a reservation. The map is turned into a JSON
 * request body and posted through the createBooking call of a SettingApi service built for a fixed
 * base URL.
 */
package com.allavan.crmclientapp.android.modules.wxby.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.sz.api.SettingApi;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class ReservationSubmitService {

    /**
     * volatile makes the double-checked locking publish a fully built instance to other threads.
     */
    private static volatile ReservationSubmitService instance = null;

    private ReservationSubmitService() {}

    public static ReservationSubmitService getInstance() {
        if (instance == null) {
            synchronized (ReservationSubmitService.class) {
                if (instance == null) {
                    instance = new ReservationSubmitService();
                }
            }
        }

        return instance;
    }

    public Observable<CuscResult<String>> submitReservation(SortedMap map) {
        // 将TreeMap转换为字符串
        String toJSONString = JSON.parseObject(JSON.toJSONString(map)).toJSONString();
        MediaType Json = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(Json, toJSONString);
        // On error, the stream continues with whatever HttpResponseFunc returns for that error.
        return ApiClient.initService("https://crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/", SettingApi.class, map)
                .createBooking(body)
                .onErrorResumeNext(new HttpResponseFunc());
    }
}
