/*
 * Retrofit interface that posts a caller-built JSON request body to the vehicle-data list endpoint
 * and returns an RxJava Observable whose result wraps a list of ChooseCarEntity items.
 */
package com.allavan.crmclientapp.android.modules.tjgc.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.tjgc.model.entity.ChooseCarEntity;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface VehicleDataListApi {
    /**
     *查询车型列表
     */
    @POST("vehicle/vehicleData-list")
    Observable<CuscResult<List<ChooseCarEntity>>> queryVehicleDataList(@Body RequestBody json);
}
