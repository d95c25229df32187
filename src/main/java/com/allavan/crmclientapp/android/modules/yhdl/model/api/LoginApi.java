package com.allavan.crmclientapp.android.modules.yhdl.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.yhdl.model.entity.LoginResultVO;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.a.f;
import retrofit2.a.o;

/**
 * Paths carry no leading slash. They resolve against the base URL ending in "/" that
 * LoginRemoteDataSource passes to ApiClient.initService.
 */
public interface LoginApi {

    @o(a = "login/user-login")
    Observable<CuscResult<LoginResultVO>> login(@retrofit2.a.a_2 RequestBody requestBody);

    @o(a = "login/officia-user-login")
    Observable<CuscResult<LoginResultVO>> officialLogin(@retrofit2.a.a_2 RequestBody requestBody);
    /**
     * Returns a bare String, not wrapped in CuscResult like the login calls.
     */
    @f(a = "getVersion")
    Observable<String> fetchVersion();
}
