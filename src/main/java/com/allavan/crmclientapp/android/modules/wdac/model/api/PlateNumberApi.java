package com.allavan.crmclientapp.android.modules.wdac.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.a.o;

public interface PlateNumberApi {

    /**
     * PlateNumberRepository calls this with params serialised as a UTF-8 JSON body.
     */
    @o(a = "vehicle/update-plateNumber")
    Observable<CuscResult<String>> updatePlateNumber(@retrofit2.a.a_2 RequestBody requestBody);
}
