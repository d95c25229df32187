/*
 * Declares the two Retrofit POST endpoints of the password flow. Each takes a prebuilt JSON body
 * and emits the server's CuscResult wrapper as an RxJava Observable.
 */
package com.allavan.crmclientapp.android.modules.mmgl.b.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface ForgetPasswordApi {

    //重置密码
    @POST("users/reset-password")
    Observable<CuscResult<String>> resetPassword(@Body RequestBody jsonStr);

    //发送短信验证码
    @POST("users/find-password-sendsms")
    Observable<CuscResult<String>> sendSmsCode(@Body RequestBody jsonStr);
}
