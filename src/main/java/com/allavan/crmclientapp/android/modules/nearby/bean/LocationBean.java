/*
 * Carries one map location or point of interest as eleven string fields, built through the nested
 * Builder. Builder takes latitude, longitude and id up front and collects the other fields through
 * chained setters. The LocationBean constructor then copies every field across. After that,
 * distance, location name, shop name and type tag can only be read, while the remaining seven
 * fields can still be changed through setters.
 */
package com.allavan.crmclientapp.android.modules.nearby.bean;

import java.io.Serializable;

public class LocationBean implements Serializable{

    private String distance;
    /**
     * Coordinates are stored as the strings given; nothing here parses them or checks their range.
     */
    private String lat;
    private String lng;
    private String mLocationName;
    private String mShopName;
    private String typeTag;
    private String id;
    private String poiCategory;
    private String tel;
    private String poiType;
    private String cpId;

    /**
     * The constructor reads the Builder's fields directly, so it captures the Builder's state at
     * the moment of construction, and any field never set on the Builder stays null. For example,
     * new LocationBean(new LocationBean.Builder("31.2", "121.4", "p1").tel("123")) gives distance
     * null and tel "123".
     */
    public LocationBean(Builder builder) {
        this.distance = builder.distance;
        this.lat = builder.lat;
        this.lng = builder.lng;
        this.mLocationName = builder.mLocationName;
        this.mShopName = builder.mShopName;
        this.typeTag = builder.typeTag;
        this.id = builder.id;
        this.poiCategory = builder.poiCategory;
        this.tel = builder.tel;
        this.poiType = builder.poiType;
        this.cpId = builder.cpId;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPoiType() {
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getmLocationName() {
        return mLocationName;
    }

    public String getmShopName() {
        return mShopName;
    }

    public String getDistance() {
        return distance;
    }

    public String getPoiCategory() {
        return poiCategory;
    }

    public void setPoiCategory(String poiCategory) {
        this.poiCategory = poiCategory;
    }

    public String getTypeTag() {
        return typeTag;
    }


/**
 * The Builder mirrors the outer fields one for one and is itself Serializable.
 */
public static class Builder implements Serializable{
    private String distance;
    private String lat;
    private String lng;
    private String id;
    private String mLocationName;
    private String mShopName;
    private String typeTag;
    private String poiCategory;
    private String tel;
    private String poiType;
    private String cpId;

    /**
     * Lat, lng and id are the only required values; every other field is optional and stays null
     * unless its setter is called.
     */
    public Builder(String lat, String lng,String id) {
        this.lat = lat;
        this.lng = lng;
        this.id = id;
    }

    /**
     * Each Builder setter stores its value and returns this so the calls can be chained; calling
     * the same setter twice keeps the last value.
     */
    public Builder locationName(String mLocationName) {
        this.mLocationName = mLocationName;
        return this;
    }

    public Builder shopName(String shopName) {
        this.mShopName = shopName;
        return this;
    }

    public Builder distance(String distance) {
        this.distance = distance;
        return this;
    }

    public Builder typeTag(String typeTag) {
        this.typeTag = typeTag;
        return this;
    }

    public Builder poiCategory(String poiCategory) {
        this.poiCategory = poiCategory;
        return this;
    }

    public Builder tel(String tel) {
        this.tel = tel;
        return this;
    }

    public Builder poiType(String poiType) {
        this.poiType = poiType;
        return this;
    }

    public Builder cpId(String cpId) {
        this.cpId = cpId;
        return this;
    }
}
}
