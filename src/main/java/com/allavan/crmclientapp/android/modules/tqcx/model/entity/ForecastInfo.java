/*
 * Plain data holder for one forecast entry in FeatureWeatherDataDto's forecastInfo list, splitting
 * the values into day and night halves: weather phenomena, temperature, wind direction, wind force
 * and weather code for each. Each field has a getter and setter that pass the value through
 * unchanged, with no parsing or validation, so values stay null until set.
 */
package com.allavan.crmclientapp.android.modules.tqcx.model.entity;

public class ForecastInfo {
    /**
     * Date of the entry, kept as raw text with no format enforced here.
     */
    private String forcastDate;
    private String dayWeatherPhenomena;
    /**
     * Temperatures are held as strings; anything doing arithmetic or comparison must parse them
     * first, since nothing here converts them.
     */
    private String dayCTemperature;
    private String nightWeatherPhenomena;
    private String nightCTemperature;
    /**
     * Wind direction and force are free text for each half of the day; the day and night pairs are
     * independent and may differ or be null separately.
     */
    private String dayWindDirection;
    private String dayWindForce;
    private String nightWindDirection;
    private String nightWindForce;
    /**
     * Weather codes are strings too, so comparing them needs equals rather than ==, and a leading
     * zero or space makes two codes unequal.
     */
    private String dayWeatherCode;
    private String nightWeatherCode;
    private String sunrd;

    public String getForcastDate() {
        return forcastDate;
    }

    public void setForcastDate(String forcastDate) {
        this.forcastDate = forcastDate;
    }

    public String getDayWeatherPhenomena() {
        return dayWeatherPhenomena;
    }

    public void setDayWeatherPhenomena(String dayWeatherPhenomena) {
        this.dayWeatherPhenomena = dayWeatherPhenomena;
    }

    public String getDayCTemperature() {
        return dayCTemperature;
    }

    public void setDayCTemperature(String dayCTemperature) {
        this.dayCTemperature = dayCTemperature;
    }

    public String getNightWeatherPhenomena() {
        return nightWeatherPhenomena;
    }

    public void setNightWeatherPhenomena(String nightWeatherPhenomena) {
        this.nightWeatherPhenomena = nightWeatherPhenomena;
    }

    public String getNightCTemperature() {
        return nightCTemperature;
    }

    public void setNightCTemperature(String nightCTemperature) {
        this.nightCTemperature = nightCTemperature;
    }

    public String getDayWindDirection() {
        return dayWindDirection;
    }

    public void setDayWindDirection(String dayWindDirection) {
        this.dayWindDirection = dayWindDirection;
    }

    public String getDayWindForce() {
        return dayWindForce;
    }

    public void setDayWindForce(String dayWindForce) {
        this.dayWindForce = dayWindForce;
    }

    public String getNightWindDirection() {
        return nightWindDirection;
    }

    public void setNightWindDirection(String nightWindDirection) {
        this.nightWindDirection = nightWindDirection;
    }

    public String getNightWindForce() {
        return nightWindForce;
    }

    public void setNightWindForce(String nightWindForce) {
        this.nightWindForce = nightWindForce;
    }

    public String getDayWeatherCode() {
        return dayWeatherCode;
    }

    public void setDayWeatherCode(String dayWeatherCode) {
        this.dayWeatherCode = dayWeatherCode;
    }

    public String getNightWeatherCode() {
        return nightWeatherCode;
    }

    public void setNightWeatherCode(String nightWeatherCode) {
        this.nightWeatherCode = nightWeatherCode;
    }

    public String getSunrd() {
        return sunrd;
    }

    public void setSunrd(String sunrd) {
        this.sunrd = sunrd;
    }
}
