/*
 * Retrofit interface that posts a caller-built JSON request body to the vehicle list endpoint and
 * returns an RxJava Observable whose result wraps a list of ChooseCarLeft_CheXI entries.
 */
package com.allavan.crmclientapp.android.modules.tjgc.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.tjgc.model.entity.ChooseCarLeft_CheXI;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface VehicleListApi {
    /**
     *查询车系列表
     */
    @POST("vehicle/vehicle-list")
    Observable<CuscResult<List<ChooseCarLeft_CheXI>>> queryVehicleList(@Body RequestBody json);
}
