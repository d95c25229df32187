/*
 * Retrofit endpoint declarations for the login module. Each relative path resolves against the
 * base URL given to ApiClient.initService. The two POST calls send a caller-built JSON body and
 * return an RxJava stream of the wrapped result.
 */
package com.allavan.crmclientapp.android.modules.yhdl.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.yhdl.model.entity.LoginResultVO;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Body;

public interface LoginApi {

    @POST("login/user-login")
    Observable<CuscResult<LoginResultVO>> login(@Body RequestBody requestBody);

    @POST("login/officia-user-login")
    Observable<CuscResult<LoginResultVO>> officialLogin(@Body RequestBody requestBody);
    @GET("getVersion")
    Observable<String> fetchVersion();
}
