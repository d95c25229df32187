package com.allavan.crmclientapp.android.modules.sz.model;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import java.util.SortedMap;

/**
 * A request whose answer is a plain string.
 */
public interface StringApi {
    Observable<CuscResult<String>> fetchString(SortedMap<String, String> signParams);
}
