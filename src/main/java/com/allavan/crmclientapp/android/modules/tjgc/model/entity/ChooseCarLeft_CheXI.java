/*
 * Holds one car-series row, the element type that VehicleListApi returns in its result list, plus
 * a boolean selection flag kept next to the server fields. All fields are plain strings with
 * matching getters and setters, and no value is checked, parsed or defaulted here. Timestamps and
 * status stay raw text, so any parsing or comparison falls to the caller.
 */
package com.allavan.crmclientapp.android.modules.tjgc.model.entity;

/**
 * description: 选车车系
 */
public class ChooseCarLeft_CheXI {

    boolean isCheck;//是否属于被选中

    /**
     * Fields are package-private, so classes in this package can read or write them directly
     * without going through the accessors below.
     */
    String operaCode;
    String brandCode;
    String subTrainLcdv;
    String name;
    String advertisingName;
    String carSysLcdv;
    String carSysName;
    String createTime;
    String updateTime;
    String remark;
    String recordStatus;

    /**
     * The boolean uses the is/set naming pair: the accessors are isCheck and setCheck, not
     * getIsCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Nothing in this class ever sets the flag, so a freshly built object is unselected (false)
     * until a caller sets it.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getSubTrainLcdv() {
        return subTrainLcdv;
    }

    public void setSubTrainLcdv(String subTrainLcdv) {
        this.subTrainLcdv = subTrainLcdv;
    }

    public String getAdvertisingName() {
        return advertisingName;
    }

    public void setAdvertisingName(String advertisingName) {
        this.advertisingName = advertisingName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCarSysLcdv() {
        return carSysLcdv;
    }

    public void setCarSysLcdv(String carSysLcdv) {
        this.carSysLcdv = carSysLcdv;
    }

    public String getCarSysName() {
        return carSysName;
    }

    public void setCarSysName(String carSysName) {
        this.carSysName = carSysName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    /**
     * The operaCode accessors sit last even though the field is declared first; the order has no
     * effect.
     */
    public String getOperaCode() {
        return operaCode;

    }

    public void setOperaCode(String operaCode) {
        this.operaCode = operaCode;
    }
}
