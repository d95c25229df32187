/*
 * Declares one Retrofit POST to users/addvehicle-vin that sends a ready-made request body and
 * emits the wrapped string result.
 */
package com.allavan.crmclientapp.android.modules.wdac.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface AddVehicleApi {

    @POST("users/addvehicle-vin")
    Observable<CuscResult<String>> addVehicleVin(@Body RequestBody requestBody);
}
