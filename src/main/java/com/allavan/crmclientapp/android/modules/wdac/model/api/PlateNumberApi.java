/*
 * Declares one Retrofit POST to vehicle/update-plateNumber, which PlateNumberRepository calls with
 * a JSON body built from its parameter map.
 */
package com.allavan.crmclientapp.android.modules.wdac.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface PlateNumberApi {

    @POST("vehicle/update-plateNumber")
    Observable<CuscResult<String>> updatePlateNumber(@Body RequestBody requestBody);
}
