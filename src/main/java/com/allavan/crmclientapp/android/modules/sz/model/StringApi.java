package com.allavan.crmclientapp.android.modules.sz.model;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import d.h_2;

import java.util.SortedMap;

/**
 * A request whose answer is a plain string.
 */
public interface StringApi {
    h_2<CuscResult<String>> fetchString(SortedMap<String, String> signParams);
}
