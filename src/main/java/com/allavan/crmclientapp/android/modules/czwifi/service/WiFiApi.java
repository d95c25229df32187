/*
 * Retrofit declarations of the two POST endpoints. Each takes a prebuilt JSON body and returns an
 * RxJava Observable of the CuscResult wrapper, with paths relative to the base URL that
 * WiFiServiceImpl passes.
 */
package com.allavan.crmclientapp.android.modules.czwifi.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.czwifi.bean.WiFiInfo;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface WiFiApi {

    /**
     * 车载WiFi信息获取
     */
    @POST("wifi/info-service")
    Observable<CuscResult<WiFiInfo>> fetchWiFiInfo(@Body RequestBody body);

    /**
     * 车载WiFi密码修改
     */
    @POST("change/wifi-password-service")
    Observable<CuscResult<String>> updateWiFiPassword(@Body RequestBody body);
}
