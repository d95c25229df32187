package com.allavan.crmclientapp.android.modules.wdac.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.a.o;

public interface VinUserUpdateApi {
    /**
     * The whole request arrives as one body, so the caller decides its field layout.
     */
    @o(a = "vehicle/update-by-vin-userid")
    Observable<CuscResult<String>> updateByVinUserId(@retrofit2.a.a_2 RequestBody requestBody);
}
