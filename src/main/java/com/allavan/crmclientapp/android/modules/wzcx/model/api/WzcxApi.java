/*
 * Retrofit description of the violation-query endpoint. It POSTs a prebuilt request body, and the
 * reply is parsed into a CuscResult wrapping a list of WzcxEntity.
 */
package com.allavan.crmclientapp.android.modules.wzcx.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wzcx.model.entity.WzcxEntity;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WzcxApi {

    /**
     * Relative path, resolved against the base URL passed to ApiClient.initService in
     * WzcxRepositoryImpl.
     */
    @POST("gateway/peccancy-query")
    public Observable<CuscResult<List<WzcxEntity>>> queryPeccancy(@Body RequestBody params);

}
