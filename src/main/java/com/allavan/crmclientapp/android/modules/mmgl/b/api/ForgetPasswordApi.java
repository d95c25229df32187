package com.allavan.crmclientapp.android.modules.mmgl.b.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.a.o;

public interface ForgetPasswordApi {

    //重置密码
    @o(a = "users/reset-password")
    Observable<CuscResult<String>> resetPassword(@retrofit2.a.a_2 RequestBody jsonStr);

    //发送短信验证码
    @o(a = "users/find-password-sendsms")
    Observable<CuscResult<String>> sendSmsCode(@retrofit2.a.a_2 RequestBody jsonStr);
}
