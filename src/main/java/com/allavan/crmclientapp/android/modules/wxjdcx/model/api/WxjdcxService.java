/*
 * Declares one Retrofit POST endpoint that takes a prebuilt request body and emits the wrapped
 * vehicle list as an RxJava Observable.
 */
package com.allavan.crmclientapp.android.modules.wxjdcx.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wxjdcx.model.entity.WXJDCXVehicleInfo;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface WxjdcxService {
    /**
     * Resolved against the slash-terminated base URL that WxjdcxRemoteImpl supplies.
     */
    @POST("users/query-repair-userid")
    Observable<CuscResult<List<WXJDCXVehicleInfo>>> queryRepairUserId(@Body RequestBody body);

}
