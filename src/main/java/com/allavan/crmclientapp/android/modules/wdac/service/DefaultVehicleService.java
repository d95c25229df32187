/*
 * Contract for choosing the default vehicle: it takes sorted string parameters and returns the
 * wrapped string result.
 */
package com.allavan.crmclientapp.android.modules.wdac.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import rx.Observable;

import java.util.SortedMap;

public interface DefaultVehicleService {

    Observable<CuscResult<String>> setDefaultVehicle(SortedMap<String, String> params);
}
