/*
 * Gathers what a rescue request carries: the dial number, site number, fault address with its
 * longitude and latitude, the province and city of the fault, and a channel.
 */
package com.allavan.crmclientapp.android.modules.jyfw.model.entity;

/**
 * @desc: 救援实体
 */

public class RescueVO {
    private String dialing; //救援电话
    private String siteNo  ; // 站点编号
    private String rescueAddress; // 故障位置
    /**
     * Coordinates are held as strings, so they keep whatever text form the caller gives and are
     * never range-checked here.
     */
    private String longitude; //经度
    private String latitude; //纬度
    /**
     * Province and city are stored apart from the address string, and nothing keeps the three
     * consistent.
     */
    private String rescueProvince  ; // 故障位置所在省
    private String rescueCity  ;    //故障位置所在市
    private String channel  ; // 渠道


    /**
     * The empty constructor leaves every field null, so callers can fill only the fields they have
     * through the setters.
     */
    public RescueVO() {
    }

    /**
     * The eight string parameters are assigned by position. Longitude comes before latitude, and
     * since the types match, passing them the other way round compiles silently.
     */
    public RescueVO(String dialing, String siteNo, String rescueAddress, String longitude, String latitude,
                    String rescueProvince, String rescueCity, String channel) {
        this.dialing = dialing;
        this.siteNo = siteNo;
        this.rescueAddress = rescueAddress;
        this.longitude = longitude;
        this.latitude = latitude;
        this.rescueProvince = rescueProvince;
        this.rescueCity = rescueCity;
        this.channel = channel;
    }

    public String getDialing() {
        return dialing;
    }

    public void setDialing(String dialing) {
        this.dialing = dialing;
    }

    public String getSiteNo() {
        return siteNo;
    }

    public void setSiteNo(String siteNo) {
        this.siteNo = siteNo;
    }

    public String getRescueAddress() {
        return rescueAddress;
    }

    public void setRescueAddress(String rescueAddress) {
        this.rescueAddress = rescueAddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getRescueProvince() {
        return rescueProvince;
    }

    public void setRescueProvince(String rescueProvince) {
        this.rescueProvince = rescueProvince;
    }

    public String getRescueCity() {
        return rescueCity;
    }

    public void setRescueCity(String rescueCity) {
        this.rescueCity = rescueCity;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
