package com.allavan.crmclientapp.android.modules.tqcx.model.entity;

/**
 * Current-weather part of a WeatherRsDto. No screen reads its values; the forecast comes from
 * FeatureWeatherDataDto.
 */
public class WeatherDataDto {
}
