/*
 * Retrofit interface: each method POSTs the given body to its relative path, resolved against the
 * base address the service is built with, and emits the parsed CuscResult.
 */
package com.allavan.crmclientapp.android.modules.carcare.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.acbd.model.CarCareInfo;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface CarCareService {

    // 获取车况信息
    @POST("Veh/contion-info")
    Observable<CuscResult<CarCareInfo>> fetchConditionInfo(@Body RequestBody body);

    // 重置预约
    @POST("reset/bespeak")
    Observable<CuscResult<String>> resetBespeak(@Body RequestBody body);
}
