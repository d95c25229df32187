/*
 * Contract for the two network calls behind the sign-up screens: each takes its request parameters
 * as a sorted string map and returns an Observable of the server's CuscResult.
 */
package com.allavan.crmclientapp.android.modules.yhzc.model.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.yhdl.model.entity.LoginResultVO;

import rx.Observable;

import java.util.SortedMap;

public interface RegistDataSource {
    Observable<CuscResult<LoginResultVO>> RegistService(SortedMap<String,String> params);
    Observable<CuscResult<String>> MessageCodeService(SortedMap<String,String> params);

}
