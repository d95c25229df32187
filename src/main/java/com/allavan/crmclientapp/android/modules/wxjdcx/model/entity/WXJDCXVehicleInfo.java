/*
 * Holds one vehicle record from the list in the query response, with plain getters and setters and
 * no validation, so any field may be null. WxjdcxPresenter reads every property through its getter
 * and copies it into a map under the field's own name, so renaming a getter or field means
 * updating that map's keys too. String and Date are both Serializable, so the whole record can go
 * through Java serialization.
 */
package com.allavan.crmclientapp.android.modules.wxjdcx.model.entity;

import java.io.Serializable;
import java.util.Date;

public class WXJDCXVehicleInfo implements Serializable {

    /**
     * Kept as strings; nothing in this class parses or checks them.
     */
    private String id;
    private String vin;
    /**
     * 车型lcdv
     */
    private String carTypeLcdv;

    /**
     * Declared apart from the other fields, with its accessors right beside it; WxjdcxPresenter
     * still copies it like the rest, under the key vehicleState.
     */
    private String vehicleState;

    public String getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(String vehicleState) {
        this.vehicleState = vehicleState;
    }

    private String carSysName;
    private String carBasicName;
    private String pic;
    /**
     * Its accessors are gettState and settState, and the presenter's map key is tState, so the
     * leading t is part of the property name.
     */
    private String tState;
    /**
     * Mileage is held as a string, so any numeric use has to parse it first.
     */
    private String mileage;
    private String idCard;
    private String plateNumber;
    private String createUser;
    /**
     * The getters for these Date fields return the stored object itself, so a caller that mutates
     * it changes this record too.
     */
    private Date createTime;
    private String updateUser;
    private Date updateTime;
    /**
     * Like the create and update times, this reaches the presenter's maps as a Date object, not as
     * formatted text.
     */
    private Date buyCarDate;
    private String brandCode;
    private String saleVehicleId;
    private String saleSubmodelId;
    private String interiorCode;
    private String exteriorCode;
    private String interiorName;
    private String exteriorName;
    private String identify;
    private String state;
    /**
     * These three fields have no access modifier, so classes in this package can read and write
     * them directly as well as through the accessors.
     */
    String siteOrderId;
    String evaluateId;
    String code;

    /**
     * This is the vehicle record's own code, separate from the response-level code that
     * WxjdcxPresenter checks on CuscResult.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSiteOrderId() {
        return siteOrderId;
    }

    public void setSiteOrderId(String siteOrderId) {
        this.siteOrderId = siteOrderId;

    }

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCarTypeLcdv() {
        return carTypeLcdv;
    }

    public void setCarTypeLcdv(String carTypeLcdv) {
        this.carTypeLcdv = carTypeLcdv;
    }

    public String getCarSysName() {
        return carSysName;
    }

    public void setCarSysName(String carSysName) {
        this.carSysName = carSysName;
    }

    public String getCarBasicName() {
        return carBasicName;
    }

    public void setCarBasicName(String carBasicName) {
        this.carBasicName = carBasicName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String gettState() {
        return tState;
    }

    public void settState(String tState) {
        this.tState = tState;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getBuyCarDate() {
        return buyCarDate;
    }

    public void setBuyCarDate(Date buyCarDate) {
        this.buyCarDate = buyCarDate;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getSaleVehicleId() {
        return saleVehicleId;
    }

    public void setSaleVehicleId(String saleVehicleId) {
        this.saleVehicleId = saleVehicleId;
    }

    public String getSaleSubmodelId() {
        return saleSubmodelId;
    }

    public void setSaleSubmodelId(String saleSubmodelId) {
        this.saleSubmodelId = saleSubmodelId;
    }

    public String getInteriorCode() {
        return interiorCode;
    }

    public void setInteriorCode(String interiorCode) {
        this.interiorCode = interiorCode;
    }

    public String getExteriorCode() {
        return exteriorCode;
    }

    public void setExteriorCode(String exteriorCode) {
        this.exteriorCode = exteriorCode;
    }

    public String getInteriorName() {
        return interiorName;
    }

    public void setInteriorName(String interiorName) {
        this.interiorName = interiorName;
    }

    public String getExteriorName() {
        return exteriorName;
    }

    public void setExteriorName(String exteriorName) {
        this.exteriorName = exteriorName;
    }
}
