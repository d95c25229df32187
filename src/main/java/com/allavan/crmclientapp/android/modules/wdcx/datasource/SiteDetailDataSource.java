package com.allavan.crmclientapp.android.modules.wdcx.datasource;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdcx.model.entity.SiteDetailDto;

import d.h_2;

import java.util.SortedMap;

public interface SiteDetailDataSource {
    /**
     * Takes the request fields as a sorted map; the result wraps a single SiteDetailDto.
     */
    h_2<CuscResult<SiteDetailDto>> querySiteDetail(SortedMap<String, String> params);
}
