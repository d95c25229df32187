/*
 * Declares the two car-care calls, each taking a sorted map of string parameters and returning an
 * RxJava Observable of a CuscResult wrapper.
 */
package com.allavan.crmclientapp.android.modules.carcare.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.acbd.model.CarCareInfo;

import rx.Observable;

import java.util.SortedMap;

public interface CarCareApi {

    // 获取车况信息
    Observable<CuscResult<CarCareInfo>> fetchConditionInfo( SortedMap<String , String> params);

    // 重置预约
    Observable<CuscResult<String>> resetBespeak(SortedMap<String, String> params);
}
