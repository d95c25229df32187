package com.allavan.crmclientapp.android.modules.czwifi.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.czwifi.bean.WiFiInfo;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.a.o;

/**
 * Endpoint paths are relative to the base URL in WiFiServiceImpl. Each call sends the JSON body
 * built there.
 */
public interface WiFiApi {

    /**
     * 车载WiFi信息获取
     */
    @o(a = "wifi/info-service")
    Observable<CuscResult<WiFiInfo>> fetchWiFiInfo(@retrofit2.a.a_2 RequestBody body);

    /**
     * 车载WiFi密码修改
     */
    @o(a = "change/wifi-password-service")
    Observable<CuscResult<String>> updateWiFiPassword(@retrofit2.a.a_2 RequestBody body);
}
