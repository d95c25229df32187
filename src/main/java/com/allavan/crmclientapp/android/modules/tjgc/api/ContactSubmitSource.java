package com.allavan.crmclientapp.android.modules.tjgc.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import d.h_2;

import java.util.SortedMap;

/**
 * Receives the seven fields built by ContactSubmitPresenter; the result payload is a String.
 */
public interface ContactSubmitSource {
    h_2<CuscResult<String>> submitContact(SortedMap<String, String> treeMap);
}
