/*
 * Retrofit interface with one endpoint: it POSTs the JSON body to the rescue query path and parses
 * the reply into a CuscResult of RescueInfo items.
 */
package com.allavan.crmclientapp.android.modules.jyfw.model.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueInfo;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface RescueService {
    /**
     * 查询救援列表
     * @param body
     */
    @POST("rescues/query-rescue")
    Observable<CuscResult<List<RescueInfo>>> queryRescues(@Body RequestBody body);

}
