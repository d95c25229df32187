package com.allavan.crmclientapp.android.modules.yhzc.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.yhdl.model.entity.LoginResultVO;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.a.o;

public interface RegistApi {
    /**
     * Both paths are relative to the base URL that RegistDataRepository passes to
     * ApiClient.initService, and the body is sent exactly as the caller built it.
     */
    @o(a = "users/doregister")
    Observable<CuscResult<LoginResultVO>> registUser(@retrofit2.a.a_2 RequestBody route);

    @o(a = "users/send-sms")
    Observable<CuscResult<String>> sendSms(@retrofit2.a.a_2 RequestBody route);
}
