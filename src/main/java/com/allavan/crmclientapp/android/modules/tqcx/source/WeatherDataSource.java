/*
 * Abstracts where weather data comes from: one call takes the sorted request parameters and
 * returns an Observable of the wrapped weather result.
 */
package com.allavan.crmclientapp.android.modules.tqcx.source;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.tqcx.model.entity.WeatherRsDto;

import rx.Observable;

import java.util.SortedMap;

public interface WeatherDataSource {
    Observable<CuscResult<WeatherRsDto>> fetchWeather(SortedMap<String, String> map);
}
