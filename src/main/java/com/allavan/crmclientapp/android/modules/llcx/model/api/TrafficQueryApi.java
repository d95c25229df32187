/*
 * Declares one Retrofit POST to flow/traffic-query. It sends a request body the caller builds, and
 * emits the wrapped flow-usage result as an RxJava Observable.
 */
package com.allavan.crmclientapp.android.modules.llcx.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.llcx.model.entity.SimFlowQueryResDataVO;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TrafficQueryApi {
    @POST("flow/traffic-query")
    Observable<CuscResult<SimFlowQueryResDataVO>> queryTraffic(@Body RequestBody body);
}
