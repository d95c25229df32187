package com.allavan.crmclientapp.android.modules.wdcx.datasource;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import d.h_2;

import java.util.SortedMap;

public interface AdviserDataSource {
    /**
     * The presenter passes siteNo and adviserId; the result carries a String payload.
     */
    h_2<CuscResult<String>> setAdviser(SortedMap<String, String> params);
}
