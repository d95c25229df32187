/*
 * Carries one weather report as plain String properties, each with a getter and setter that do no
 * validation or conversion. BannerFragment takes it from the main-data response and passes it
 * unchanged to the screen's showWeather.
 */
package com.allavan.crmclientapp.android.modules.banner.model.entity;

public class Weather {
    /**
     * Every field is a String and starts as null, so numeric readings such as pressure,
     * visibility, wind speed or temperature reach the screen as text, and any parsing or unit
     * handling is left to the caller.
     */
    private String weatherPhenomena;
    private String windDirection;
    private String windForce;
    private String rh;
    private String observePublishTime;
    private String visibility;
    private String pressure;
    private String windSpeed;
    private String sendibleTemperature;
    private String publishTime;
    /**
     * This field is stored separately from windDirection, and the class does not keep the two in
     * step, so setting one leaves the other untouched.
     */
    private String windDirectionAngle;
    private String weatherCode;
    private String ctemperature;

    /**
     * Each setter stores the given reference as is, including null or an empty string; nothing is
     * trimmed, checked or converted.
     */
    public void setWeatherPhenomena(String weatherPhenomena) {
        this.weatherPhenomena = weatherPhenomena;
    }

    public String getWeatherPhenomena() {
        return weatherPhenomena;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public void setWindForce(String windForce) {
        this.windForce = windForce;
    }

    public String getWindForce() {
        return windForce;
    }

    public void setRh(String rh) {
        this.rh = rh;
    }

    public String getRh() {
        return rh;
    }

    public void setObservePublishTime(String observePublishTime) {
        this.observePublishTime = observePublishTime;
    }

    public String getObservePublishTime() {
        return observePublishTime;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getPressure() {
        return pressure;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setSendibleTemperature(String sendibleTemperature) {
        this.sendibleTemperature = sendibleTemperature;
    }

    public String getSendibleTemperature() {
        return sendibleTemperature;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setWindDirectionAngle(String windDirectionAngle) {
        this.windDirectionAngle = windDirectionAngle;
    }

    public String getWindDirectionAngle() {
        return windDirectionAngle;
    }

    public void setWeatherCode(String weatherCode) {
        this.weatherCode = weatherCode;
    }

    public String getWeatherCode() {
        return weatherCode;
    }

    public void setCtemperature(String ctemperature) {
        this.ctemperature = ctemperature;
    }

    public String getCtemperature() {
        return ctemperature;
    }

}
