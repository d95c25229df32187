/*
 * Declares two Retrofit POST endpoints, one for users/doregister and one for users/send-sms, each
 * taking a prebuilt request body and emitting a CuscResult wrapper through an RxJava Observable.
 */
package com.allavan.crmclientapp.android.modules.yhzc.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.yhdl.model.entity.LoginResultVO;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface RegistApi {
    @POST("users/doregister")
    Observable<CuscResult<LoginResultVO>> registUser(@Body RequestBody route);

    @POST("users/send-sms")
    Observable<CuscResult<String>> sendSms(@Body RequestBody route);
}
