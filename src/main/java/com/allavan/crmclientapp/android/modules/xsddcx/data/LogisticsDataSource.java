/*
 * Abstracts the logistics query. A caller passes a sorted map of request parameters and gets back
 * an Observable of CuscResult wrapping a LogisticsResponse. LogisticsRemoteDataSource is the
 * network implementation.
 */
package com.allavan.crmclientapp.android.modules.xsddcx.data;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.xsddcx.model.entity.LogisticsResponse;

import rx.Observable;

import java.util.SortedMap;

public interface LogisticsDataSource {

    Observable<CuscResult<LogisticsResponse>> queryLogistics(SortedMap<String,String> params);

}
