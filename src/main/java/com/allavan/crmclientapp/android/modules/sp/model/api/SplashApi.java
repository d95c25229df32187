/*
 * Retrofit service for the splash endpoint: a single POST whose relative path resolves against the
 * base address given when the service is built, sending a prebuilt JSON body and emitting the
 * wrapped NtspAppSplash result as an Observable.
 */
package com.allavan.crmclientapp.android.modules.sp.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.sp.model.entity.NtspAppSplash;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SplashApi {

    /**
     * 启动页信息
     */
    @POST("splash/select-by-city-time")
    Observable<CuscResult<NtspAppSplash>> selectByCityTime(@Body RequestBody bodyJsonStr);

}
