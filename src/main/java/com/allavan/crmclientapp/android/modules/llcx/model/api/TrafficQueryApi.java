package com.allavan.crmclientapp.android.modules.llcx.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.llcx.model.entity.SimFlowQueryResDataVO;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.a.a_2;
import retrofit2.a.o;

/**
 * Sends the request body to the flow/traffic-query path; the reply is parsed as a CuscResult
 * holding SimFlowQueryResDataVO.
 */
public interface TrafficQueryApi {
    @o(a = "flow/traffic-query")
    Observable<CuscResult<SimFlowQueryResDataVO>> queryTraffic(@a_2 RequestBody body);
}
