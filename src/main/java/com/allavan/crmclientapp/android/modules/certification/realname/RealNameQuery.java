/*
 * Contract for a real-name query that takes sorted string parameters and returns the wrapped
 * server result as an Observable.
 */
package com.allavan.crmclientapp.android.modules.certification.realname;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import java.util.SortedMap;

public interface RealNameQuery {

    // 实名查询

    Observable<CuscResult<String>> queryRealName(SortedMap<String, String> map1);
}
