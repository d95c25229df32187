/*
 * Contract for the vehicle list query and the contract lookup by VIN. Both take sorted string
 * parameters, and VehicleRepository implements them.
 */
package com.allavan.crmclientapp.android.modules.wdac.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.ContractVO;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.NtspAppVehicleInfo;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

public interface VehicleService {

    /**
     * Emits the wrapped list of the user's vehicles.
     */
    Observable<CuscResult<List<NtspAppVehicleInfo>>> queryVehicles(SortedMap<String, String> params);

    /**
     * 根据车架号查询合同接口
     */
    Observable<CuscResult<ContractVO>> queryContract(SortedMap<String, String> params);

}
