package com.allavan.crmclientapp.android.modules.sz.model;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

/**
 * A request whose answer is a list of T.
 */
public interface ListApi<T> {
    Observable<CuscResult<List<T>>> fetchList(SortedMap<String, String> signParams);
}
