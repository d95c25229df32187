/*
 * Declares the Retrofit endpoint for the order query: a POST to users/customer-orders-query,
 * relative to the base address of the calling service. A ready-made RequestBody is sent without
 * further conversion, and the reply is typed as CuscResult holding a List of XsddcxDataEntity.
 */
package com.allavan.crmclientapp.android.modules.xsddcx.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.xsddcx.model.entity.XsddcxDataEntity;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface OrderApi {

    @POST("users/customer-orders-query")
    Observable<CuscResult<List<XsddcxDataEntity>>> queryOrders(@Body RequestBody params);
}
