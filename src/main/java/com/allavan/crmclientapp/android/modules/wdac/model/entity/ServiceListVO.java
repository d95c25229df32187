package com.allavan.crmclientapp.android.modules.wdac.model.entity;

import java.io.Serializable;

/**
 * Describes one service entry of a contract as listed in ContractVO. It holds the business service
 * code and label, the service element id, label and version, the device type, a validity flag, a
 * description, timestamps, and the vehicle brand, model, series and sub-series ids the entry
 * applies to. It also carries paging numbers. Every field starts null, and each has one getter and
 * one setter with no checks or conversion.
 */
public class ServiceListVO implements Serializable {

    private String businessServiceCode;

    private String businessServiceLabel;

    /**
     * Timestamps here are plain strings, unlike the Date fields in NtspAppVehicleInfo, so
     * comparing or formatting them needs parsing first.
     */
    private String createTime;

    /**
     * A boxed Integer that can be null. Unboxing it while it is unset, as in int p =
     * getCurrentPage(), throws NullPointerException.
     */
    private Integer currentPage;

    private String description;

    private String deviceType;

    private String elemServiceId;

    /**
     * Kept as a string, not a Boolean. Bean introspection reads the property name isVaild from
     * getIsVaild, so renaming the field or its accessors changes the name under which it is
     * mapped.
     */
    private String isVaild;

    private String lastUpdateTime;

    /**
     * Also a nullable Integer, so the same unboxing rule applies as for currentPage.
     */
    private Integer pageSize;

    private String servElemLabel;

    private String servElemVersion;

    private String vhlBrandId;

    private String vhlModelId;

    private String vhlSeriesId;

    private String vhlSubSeriesId;


    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getElemServiceId() {
        return elemServiceId;
    }

    public void setElemServiceId(String elemServiceId) {
        this.elemServiceId = elemServiceId;
    }

    public String getVhlBrandId() {
        return vhlBrandId;
    }

    public void setVhlBrandId(String vhlBrandId) {
        this.vhlBrandId = vhlBrandId;
    }

    public String getVhlModelId() {
        return vhlModelId;
    }

    public void setVhlModelId(String vhlModelId) {
        this.vhlModelId = vhlModelId;
    }

    public String getVhlSeriesId() {
        return vhlSeriesId;
    }

    public void setVhlSeriesId(String vhlSeriesId) {
        this.vhlSeriesId = vhlSeriesId;
    }

    public String getVhlSubSeriesId() {
        return vhlSubSeriesId;
    }

    public void setVhlSubSeriesId(String vhlSubSeriesId) {
        this.vhlSubSeriesId = vhlSubSeriesId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getBusinessServiceCode() {
        return businessServiceCode;
    }

    public void setBusinessServiceCode(String businessServiceCode) {
        this.businessServiceCode = businessServiceCode;
    }

    public String getBusinessServiceLabel() {
        return businessServiceLabel;
    }

    public void setBusinessServiceLabel(String businessServiceLabel) {
        this.businessServiceLabel = businessServiceLabel;
    }

    public String getServElemLabel() {
        return servElemLabel;
    }

    public void setServElemLabel(String servElemLabel) {
        this.servElemLabel = servElemLabel;
    }

    public String getServElemVersion() {
        return servElemVersion;
    }

    public void setServElemVersion(String servElemVersion) {
        this.servElemVersion = servElemVersion;
    }

    public String getIsVaild() {
        return isVaild;
    }

    public void setIsVaild(String isVaild) {
        this.isVaild = isVaild;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
