/*
 * Contract for fetching the rescue list: sorted request parameters go in, and an Observable of
 * CuscResult-wrapped RescueInfo items comes out.
 */
package com.allavan.crmclientapp.android.modules.jyfw.model.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueInfo;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

public interface RescueRepository {
    Observable<CuscResult<List<RescueInfo>>> queryRescues(SortedMap<String, String> params);

}
