/*
 * Queries one site's detail from a sorted map of request parameters and emits a CuscResult
 * wrapping a SiteDetailDto.
 */
package com.allavan.crmclientapp.android.modules.wdcx.datasource;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdcx.model.entity.SiteDetailDto;

import rx.Observable;

import java.util.SortedMap;

public interface SiteDetailDataSource {
    Observable<CuscResult<SiteDetailDto>> querySiteDetail(SortedMap<String, String> params);
}
