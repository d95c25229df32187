/*
 * Queries a list of WdcxEntity records from a sorted map of request parameters and emits them all
 * wrapped in one CuscResult.
 */
package com.allavan.crmclientapp.android.modules.wdcx.datasource;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdcx.model.entity.WdcxEntity;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

public interface WdcxDataSource {
    Observable<CuscResult<List<WdcxEntity>>> queryWdcxList(SortedMap<String, String> params);
}
