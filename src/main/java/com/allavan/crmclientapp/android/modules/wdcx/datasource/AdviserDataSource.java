/*
 * Sends an adviser change built from a sorted parameter map and emits the server's CuscResult
 * wrapping a String.
 */
package com.allavan.crmclientapp.android.modules.wdcx.datasource;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import java.util.SortedMap;

public interface AdviserDataSource {
    Observable<CuscResult<String>> setAdviser(SortedMap<String, String> params);
}
