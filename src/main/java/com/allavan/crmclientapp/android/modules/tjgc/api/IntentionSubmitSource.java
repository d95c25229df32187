/*
 * Contract for submitting intention details from a sorted string map, yielding a CuscResult
 * wrapping a string.
 */
package com.allavan.crmclientapp.android.modules.tjgc.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import java.util.SortedMap;

public interface IntentionSubmitSource {
    Observable<CuscResult<String>> submitIntention(SortedMap<String, String> treeMap);
}
