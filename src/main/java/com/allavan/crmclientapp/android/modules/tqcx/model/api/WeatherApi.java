package com.allavan.crmclientapp.android.modules.tqcx.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.tqcx.model.entity.WeatherRsDto;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.a.o;

/**
 * Queries weather for the given request body; the reply is read as a CuscResult holding a
 * WeatherRsDto.
 */
public interface WeatherApi {
    @o(a = "users/query-feature-weathers-by")
    Observable<CuscResult<WeatherRsDto>> queryFeatureWeathers(@retrofit2.a.a_2 RequestBody body);
}
