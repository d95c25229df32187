package com.allavan.crmclientapp.android.modules.xsddcx.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.xsddcx.model.entity.LogisticsResponse;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.a.o;

public interface LogisticsApi {

    /**
     * Relative path, joined to the base URL given to ApiClient.initService. The body arrives
     * already serialized by LogisticsRemoteDataSource.
     */
    @o(a = "logistics/query-by")
    Observable<CuscResult<LogisticsResponse>> queryLogistics(@retrofit2.a.a_2 RequestBody params);

}
