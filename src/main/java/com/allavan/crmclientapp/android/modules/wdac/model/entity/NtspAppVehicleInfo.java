/*
 * Carries one vehicle record as returned by the vehicle list query: id and VIN, model and trim
 * codes with display names, colours, state, mileage, plate, ID card number, purchase date and
 * audit fields. Every field starts null and is read and written only through its own getter and
 * setter pair. No accessor validates, converts or copies anything. Because the class is
 * Serializable, a whole record can be stored in an Android Bundle or Intent.
 */
package com.allavan.crmclientapp.android.modules.wdac.model.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that id, and serialized data written before the change can no longer be
 * read back.
 */
public class NtspAppVehicleInfo implements Serializable {

    private String id;
    private String vin;  //车架号
    private String carTypeLcdv;  //车型逻辑编码
    private String carSysName;  //车名
    private String carBasicName;  //车型名
    private String pic;  //图片
    private String tState;  //车辆状态
    /**
     * Stored as text, not a number. Any arithmetic needs parsing first, and parsing fails on a
     * null or non-numeric value.
     */
    private String mileage;  //里程
    private String idCard;  //身份证号码
    private String plateNumber;  //车牌号
    private String createUser;
    private Date createTime;
    private String updateUser;
    private Date updateTime;
    private Date buyCarDate;  //购车日期
    private String brandCode;  //品牌代码
    private String saleVehicleId;  //车型编码
    private String saleSubmodelId;  //车款编码
    private String interiorCode;  //内饰颜色编码
    private String exteriorCode;  //外观颜色编码
    private String interiorName;  //内饰颜色名
    private String exteriorName;  //外观颜色名
    /**
     * Held apart from tState. Both are set and returned independently, and nothing here keeps them
     * consistent.
     */
    private String vehicleState;

    private String identify;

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

    /**
     * Keep these accessor names as they are. Bean introspection derives the property name tState
     * from gettState, whereas a method named getTState would yield the property TState, because a
     * name whose first two letters are capitals is not decapitalized.
     */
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

    /**
     * Returns the stored Date object itself, so calling setTime on the result changes this record.
     */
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

    /**
     * Returns the stored reference, not a copy. For example, getBuyCarDate().setTime(0) rewrites
     * the purchase date held by this record.
     */
    public Date getBuyCarDate() {
        return buyCarDate;
    }

    /**
     * Keeps the caller's Date object. Later changes the caller makes to that object also show up
     * in this record.
     */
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

    public String getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(String vehicleState) {
        this.vehicleState = vehicleState;
    }
}
