/*
 * Retrofit declaration of the real-name query endpoint: it posts a prebuilt body and emits the
 * wrapped string result as an RxJava Observable.
 */
package com.allavan.crmclientapp.android.modules.certification.realname;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface RealNameApi  {

    //实名查询
    @POST("authentication/realName-query")
    Observable<CuscResult<String>> postRealNameQuery(@Body RequestBody body);
}
