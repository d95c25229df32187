package com.allavan.crmclientapp.android.modules.tjgc.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import d.h_2;

import java.util.SortedMap;

/**
 * Receives the five form fields built by IntentionSubmitPresenter; the result payload is a String.
 */
public interface IntentionSubmitSource {
    h_2<CuscResult<String>> submitIntention(SortedMap<String, String> treeMap);
}
