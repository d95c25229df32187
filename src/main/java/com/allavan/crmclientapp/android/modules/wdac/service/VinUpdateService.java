package com.allavan.crmclientapp.android.modules.wdac.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import d.h_2;

import java.util.SortedMap;

/**
 * Request fields come in as a string map whose keys iterate in ascending order.
 */
public interface VinUpdateService {
    h_2<CuscResult<String>> updateVin(SortedMap<String, String> params);
}
