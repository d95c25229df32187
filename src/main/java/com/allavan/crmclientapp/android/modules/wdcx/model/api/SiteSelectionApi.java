/*
 * Declares a Retrofit call that posts a caller-built body to the site selection query path. The
 * RxJava Observable emits one wrapped result holding a list of site entities.
 */
package com.allavan.crmclientapp.android.modules.wdcx.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdcx.model.entity.WdcxEntity;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface SiteSelectionApi {
    @POST("sites/query-site-selection")
    public Observable<CuscResult<List<WdcxEntity>>> querySiteSelection(@Body RequestBody requestBody);
}
