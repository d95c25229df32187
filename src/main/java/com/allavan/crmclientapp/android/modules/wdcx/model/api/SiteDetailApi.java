/*
 * Declares a Retrofit call that posts a caller-built request body to the site-only query path and
 * emits the wrapped site detail result as an RxJava Observable.
 */
package com.allavan.crmclientapp.android.modules.wdcx.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdcx.model.entity.SiteDetailDto;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface SiteDetailApi {

    @POST("sites/query-site-only")
    public Observable<CuscResult<SiteDetailDto>> querySiteOnly(@Body RequestBody requestBody);

}
