package com.allavan.crmclientapp.android.modules.wdcx.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.a.o;

public interface UpdatePhotoApi {

    /**
     * Posts the body to users/update-photo. The result payload is a String.
     */
    @o(a = "users/update-photo")
    public Observable<CuscResult<String>> updatePhoto(@retrofit2.a.a_2 RequestBody requestBody);
}
