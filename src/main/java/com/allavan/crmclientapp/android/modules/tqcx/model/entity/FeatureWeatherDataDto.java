/*
 * Plain data holder for one area's forecast block inside WeatherRsDto: an id, place names in
 * paired EN and ZH forms, a record count, a publish time and a list of ForecastInfo entries. Every
 * field is a String or a list with a matching getter and setter that store and return values as
 * given, with no checks, so any field may be null.
 */
package com.allavan.crmclientapp.android.modules.tqcx.model.entity;

import java.util.List;

public class FeatureWeatherDataDto {
    private String areaId;
    private String areaEN;
    private String areaZH;
    private String cityEN;
    private String cityZH;
    private String provinceEN;
    private String stateEN;
    private String provinceZH;
    private String stateZH;
    /**
     * Kept as text, not a number; callers that need a count must parse it and handle null or
     * non-numeric values themselves.
     */
    private String recordCount;
    private String publishTime;
    /**
     * The setter keeps the caller's list reference and the getter hands that same list back, so
     * changes made through either side are seen by the other.
     */
    private List<ForecastInfo> forecastInfo;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaEN() {
        return areaEN;
    }

    public void setAreaEN(String areaEN) {
        this.areaEN = areaEN;
    }

    public String getAreaZH() {
        return areaZH;
    }

    public void setAreaZH(String areaZH) {
        this.areaZH = areaZH;
    }

    public String getCityEN() {
        return cityEN;
    }

    public void setCityEN(String cityEN) {
        this.cityEN = cityEN;
    }

    public String getCityZH() {
        return cityZH;
    }

    public void setCityZH(String cityZH) {
        this.cityZH = cityZH;
    }

    public String getProvinceEN() {
        return provinceEN;
    }

    public void setProvinceEN(String provinceEN) {
        this.provinceEN = provinceEN;
    }

    public String getStateEN() {
        return stateEN;
    }

    public void setStateEN(String stateEN) {
        this.stateEN = stateEN;
    }

    public String getProvinceZH() {
        return provinceZH;
    }

    public void setProvinceZH(String provinceZH) {
        this.provinceZH = provinceZH;
    }

    public String getStateZH() {
        return stateZH;
    }

    public void setStateZH(String stateZH) {
        this.stateZH = stateZH;
    }

    public String getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(String recordCount) {
        this.recordCount = recordCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public List<ForecastInfo> getForecastInfo() {
        return forecastInfo;
    }

    public void setForecastInfo(List<ForecastInfo> forecastInfo) {
        this.forecastInfo = forecastInfo;
    }
}
