/*
 * Contract for updating a plate number; PlateNumberRepository implements it with a JSON POST.
 */
package com.allavan.crmclientapp.android.modules.wdac.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import java.util.SortedMap;

public interface PlateNumberService {
    Observable<CuscResult<String>> updatePlateNumber(SortedMap<String, String> params);
}
