/*
 * Declares the flow-query source: sorted request fields go in, and an Observable of the wrapped
 * result comes out; FlowQueryRepository implements it.
 */
package com.allavan.crmclientapp.android.modules.llcx.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.llcx.model.entity.SimFlowQueryResDataVO;

import rx.Observable;

import java.util.SortedMap;

public interface FlowQueryService {
    Observable<CuscResult<SimFlowQueryResDataVO>> queryFlow(SortedMap<String, String> requestMap);
}
