/*
 * Declares one Retrofit POST to vehicle/update-by-vin-userid that takes a ready-made request body
 * and emits the wrapped string result.
 */
package com.allavan.crmclientapp.android.modules.wdac.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface VinUserUpdateApi {
    @POST("vehicle/update-by-vin-userid")
    Observable<CuscResult<String>> updateByVinUserId(@Body RequestBody requestBody);
}
