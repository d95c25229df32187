/*
 * Abstracts the two password requests. Callers pass a sorted string map and get back an Observable
 * of the server's CuscResult.
 */
package com.allavan.crmclientapp.android.modules.mmgl.b.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import java.util.SortedMap;

public interface PasswordDataSource {

    Observable<CuscResult<String>> resetPassword(SortedMap<String, String> params);

    Observable<CuscResult<String>> sendSmsCode(SortedMap<String, String> params);


}
