/*
 * Carries a user's profile fields and three counts, all as Strings, exposed through getters only.
 * Nothing in the class assigns a field, so each one stays null unless it is filled from outside
 * its accessors. It is Serializable and every field is a String, so an instance can go through
 * Java serialization, for example as an Intent extra.
 */
package com.allavan.crmclientapp.android.modules.grzl.model.entity;

import java.io.Serializable;

/**
 * @desc: 用户信息（个人资料与我的车辆、预约、救援数量）
 */
public class NtspAppUserinfo implements Serializable {
    private String realName;
    private String phone;
    private String nickName;
    private String sex;
    private String birthday;
    private String picUrl;
    private String province;
    private String city;
    private String address;
    private String autograph;
    /**
     * The counts are text, so a caller that shows or compares them as numbers must parse them and
     * cope with null or non-numeric values.
     */
    private String userVehicleCount;
    private String bespeakInfoCount;
    private String rescueCount;

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getUserVehicleCount() {
        return userVehicleCount;
    }

    public String getBespeakInfoCount() {
        return bespeakInfoCount;
    }

    public String getRescueCount() {
        return rescueCount;
    }
}
