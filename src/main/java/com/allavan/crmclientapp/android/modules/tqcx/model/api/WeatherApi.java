/*
 * Declares the weather query for Retrofit: the caller's prepared RequestBody is POSTed to
 * users/query-feature-weathers-by, and the reply arrives as an Observable of CuscResult wrapping
 * WeatherRsDto.
 */
package com.allavan.crmclientapp.android.modules.tqcx.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.tqcx.model.entity.WeatherRsDto;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface WeatherApi {
    @POST("users/query-feature-weathers-by")
    Observable<CuscResult<WeatherRsDto>> queryFeatureWeathers(@Body RequestBody body);
}
