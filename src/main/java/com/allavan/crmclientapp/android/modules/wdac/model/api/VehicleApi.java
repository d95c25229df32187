package com.allavan.crmclientapp.android.modules.wdac.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.ContractVO;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.NtspAppVehicleInfo;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.a.o;

/**
 * VehicleRepository reaches both methods through one base address, and each method takes a single
 * prebuilt body.
 */
public interface VehicleApi {

    /**
     * 车辆管理查询
     */
    @o(a = "users/query-veh-userid")
    Observable<CuscResult<List<NtspAppVehicleInfo>>> queryVehicles(@retrofit2.a.a_2 RequestBody requestBody);

    /**
     * 根据车架号查询合同接口
     */
    @o(a = "Vehicle/getContract-byVin")
    Observable<CuscResult<ContractVO>> queryContract(@retrofit2.a.a_2 RequestBody requestBody);

}
