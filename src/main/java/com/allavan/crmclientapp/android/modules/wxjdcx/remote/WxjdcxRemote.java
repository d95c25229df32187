package com.allavan.crmclientapp.android.modules.wxjdcx.remote;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wxjdcx.model.entity.WXJDCXVehicleInfo;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

public interface WxjdcxRemote {


    /**
     * Parameters arrive as a SortedMap, so they are iterated in key order.
     */
    Observable<CuscResult<List<WXJDCXVehicleInfo>>> queryVehicles(SortedMap<String, String> parameterMap);

}
