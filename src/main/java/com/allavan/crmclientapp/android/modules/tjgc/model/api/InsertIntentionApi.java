package com.allavan.crmclientapp.android.modules.tjgc.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.a.o;

/**
 * The caller builds the JSON body. The reply payload is a single String.
 */
public interface InsertIntentionApi {
    /**
     *选车意向提交到服务器
     */
    @o(a = "intention/insert-intention")
    Observable<CuscResult<String>> insertIntention(@retrofit2.a.a_2 RequestBody json);
}
