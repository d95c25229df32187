package com.allavan.crmclientapp.android.modules.certification.realname;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.a.o;

/**
 * Posts a ready-made JSON body to the real-name query path.
 */
public interface RealNameApi  {

    //实名查询
    @o(a = "authentication/realName-query")
    Observable<CuscResult<String>> postRealNameQuery(@retrofit2.a.a_2 RequestBody body);
}
