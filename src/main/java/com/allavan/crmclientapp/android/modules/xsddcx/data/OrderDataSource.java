/*
 * Abstracts the order query. A sorted map of request parameters goes in, and an Observable of
 * CuscResult wrapping a List of XsddcxDataEntity comes out. OrderRemoteDataSource is the network
 * implementation.
 */
package com.allavan.crmclientapp.android.modules.xsddcx.data;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.xsddcx.model.entity.XsddcxDataEntity;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

public interface OrderDataSource {

    Observable<CuscResult<List<XsddcxDataEntity>>> queryOrders(SortedMap<String, String> params);

}
