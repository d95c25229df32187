/*
 * Retrofit interface with two POST endpoints relative to the client's base URL; each returns an
 * RxJava Observable of a CuscResult wrapping the user's info.
 */
package com.allavan.crmclientapp.android.modules.grzl.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.grzl.model.entity.NtspAppUserinfo;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserInfoApi {
    @POST("users/select-userifo")
    Observable<CuscResult<NtspAppUserinfo>> getUserInfo();

    @POST("users/update-photo")
    Observable<CuscResult<NtspAppUserinfo>> updatePhoto(@Body RequestBody api);
}
