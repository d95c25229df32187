/*
 * Declares a Retrofit call that posts a caller-built body to the user photo update path and emits
 * a wrapped string result as an RxJava Observable.
 */
package com.allavan.crmclientapp.android.modules.wdcx.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface UpdatePhotoApi {

    @POST("users/update-photo")
    public Observable<CuscResult<String>> updatePhoto(@Body RequestBody requestBody);
}
