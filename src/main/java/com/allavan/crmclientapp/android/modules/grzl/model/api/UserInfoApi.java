package com.allavan.crmclientapp.android.modules.grzl.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.grzl.model.entity.NtspAppUserinfo;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.a.a_2;
import retrofit2.a.o;

public interface UserInfoApi {
    @o(a = "users/select-userifo")
    Observable<CuscResult<NtspAppUserinfo>> getUserInfo();

    @o(a = "users/update-photo")
    Observable<CuscResult<NtspAppUserinfo>> updatePhoto(@a_2 RequestBody api);
}
