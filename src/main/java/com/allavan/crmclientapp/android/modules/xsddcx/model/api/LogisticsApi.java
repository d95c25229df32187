/*
 * Declares the Retrofit endpoint for the logistics query: a POST to the relative path
 * logistics/query-by, resolved against the base address of the service it is created on. The
 * RequestBody is sent unchanged and the reply is read as CuscResult of LogisticsResponse.
 */
package com.allavan.crmclientapp.android.modules.xsddcx.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.xsddcx.model.entity.LogisticsResponse;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface LogisticsApi {

    @POST("logistics/query-by")
    Observable<CuscResult<LogisticsResponse>> queryLogistics(@Body RequestBody params);

}
