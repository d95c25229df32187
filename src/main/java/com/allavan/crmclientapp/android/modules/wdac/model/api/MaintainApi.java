/*
 * Declares the Retrofit POST to users/query-maintain, which MaintainRepository calls with a JSON
 * body built from its parameter map; the response wraps a list of MaintainDto.
 */
package com.allavan.crmclientapp.android.modules.wdac.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.MaintainDto;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface MaintainApi {

    @POST("users/query-maintain")
    Observable<CuscResult<List<MaintainDto>>> queryMaintain(@Body RequestBody requestBody);

}
