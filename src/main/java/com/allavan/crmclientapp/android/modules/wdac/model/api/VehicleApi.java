/*
 * Declares two Retrofit POST calls, one for the vehicle list and one for the contract of a VIN.
 * VehicleRepository builds both JSON bodies and points both calls at the same base URL.
 */
package com.allavan.crmclientapp.android.modules.wdac.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.ContractVO;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.NtspAppVehicleInfo;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

/**
 * Each path is resolved against the Retrofit base URL. The contract path is sent with its capital
 * V exactly as written.
 */
public interface VehicleApi {

    /**
     * 车辆管理查询
     */
    @POST("users/query-veh-userid")
    Observable<CuscResult<List<NtspAppVehicleInfo>>> queryVehicles(@Body RequestBody requestBody);

    /**
     * 根据车架号查询合同接口
     */
    @POST("Vehicle/getContract-byVin")
    Observable<CuscResult<ContractVO>> queryContract(@Body RequestBody requestBody);

}
