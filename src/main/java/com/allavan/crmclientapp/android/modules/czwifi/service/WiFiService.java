/*
 * Data-layer contract the presenter calls through WiFiServiceImpl: each method takes the sorted
 * request parameters and returns an Observable of the service's response.
 */
package com.allavan.crmclientapp.android.modules.czwifi.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.czwifi.bean.WiFiInfo;

import rx.Observable;

import java.util.SortedMap;

/**
 * 车载WiFi数据接口
 *
 **/

public interface WiFiService {
    Observable<CuscResult<WiFiInfo>> fetchWiFiInfo(SortedMap<String,String> paramsMap);
    /**
     * psw2 carries all the change parameters, not only the password.
     */
    Observable<CuscResult<String>> updateWiFiPassword(SortedMap<String, String> psw2);
}
