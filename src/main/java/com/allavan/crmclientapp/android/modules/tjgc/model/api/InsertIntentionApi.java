/*
 * Retrofit interface that posts a caller-built JSON body to the intention endpoint and returns an
 * RxJava Observable of the server's string result.
 */
package com.allavan.crmclientapp.android.modules.tjgc.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface InsertIntentionApi {
    /**
     *选车意向提交到服务器
     */
    @POST("intention/insert-intention")
    Observable<CuscResult<String>> insertIntention(@Body RequestBody json);
}
