package com.allavan.crmclientapp.android.modules.yhdl.model.source;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.yhdl.model.entity.LoginResultVO;

import rx.Observable;

import java.util.SortedMap;

/**
 * Contract for fetching login results: both calls take the request parameters as a key-sorted map
 * and return an RxJava stream of the wrapped result.
 */
public interface LoginDataSource {

    Observable<CuscResult<LoginResultVO>> login(SortedMap<String, String> params);

    Observable<CuscResult<LoginResultVO>> officialLogin(SortedMap<String, String> params);

}
