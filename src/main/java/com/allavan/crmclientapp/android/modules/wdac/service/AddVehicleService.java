/*
 * Contract for adding a vehicle: it takes sorted string parameters and returns an Observable of
 * the wrapped string result.
 */
package com.allavan.crmclientapp.android.modules.wdac.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import java.util.SortedMap;

public interface AddVehicleService {
    Observable<CuscResult<String>> addVehicle(SortedMap<String, String> params);
}
