/*
 * Abstracts the violation query, so callers pass a sorted parameter map and get back an Observable
 * of the wrapped result.
 */
package com.allavan.crmclientapp.android.modules.wzcx.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wzcx.model.entity.WzcxEntity;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

public interface WzcxRepository {
    public Observable<CuscResult<List<WzcxEntity>>> queryViolations(SortedMap<String, String> param);
}
