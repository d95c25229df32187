/*
 * Payload of the weather query, carried inside CuscResult by WeatherApi: it pairs a WeatherDataDto
 * with a FeatureWeatherDataDto, and either part stays null unless set.
 */
package com.allavan.crmclientapp.android.modules.tqcx.model.entity;

public class WeatherRsDto {
    private WeatherDataDto weatherDataDto;
    private FeatureWeatherDataDto featureWeatherDataDto;

    public WeatherDataDto getWeatherDataDto() {
        return weatherDataDto;
    }

    public void setWeatherDataDto(WeatherDataDto weatherDataDto) {
        this.weatherDataDto = weatherDataDto;
    }

    public FeatureWeatherDataDto getFeatureWeatherDataDto() {
        return featureWeatherDataDto;
    }

    public void setFeatureWeatherDataDto(FeatureWeatherDataDto featureWeatherDataDto) {
        this.featureWeatherDataDto = featureWeatherDataDto;
    }
}
