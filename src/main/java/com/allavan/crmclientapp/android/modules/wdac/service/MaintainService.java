/*
 * Contract for querying maintenance records: it takes sorted string parameters and emits a wrapped
 * list of MaintainDto. MaintainRepository implements it.
 */
package com.allavan.crmclientapp.android.modules.wdac.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.MaintainDto;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

public interface MaintainService {
    Observable<CuscResult<List<MaintainDto>>> queryMaintain(SortedMap<String, String> params);
}
