/*
 * Contract for submitting contact details from a sorted string map, yielding a CuscResult wrapping
 * a string.
 */
package com.allavan.crmclientapp.android.modules.tjgc.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import java.util.SortedMap;

public interface ContactSubmitSource {
    Observable<CuscResult<String>> submitContact(SortedMap<String, String> treeMap);
}
