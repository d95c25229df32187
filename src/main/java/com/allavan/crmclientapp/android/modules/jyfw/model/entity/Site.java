/*
 * A rescue site as listed, with its number, name, two phone numbers, distance, score and
 * coordinates, all held as Strings. Only score has a setter, so it is the one field other code can
 * change once the object exists.
 */
package com.allavan.crmclientapp.android.modules.jyfw.model.entity;

/**
 * @desc: 救援网点实体
 */

public class Site {
    private String siteNo;              //站点编号
    private String siteName;            //站点名称
    private String serviceHotline;      //服务热线
    private String servicerescuePhone;  //救援电话
    private String distance;            //距离
    private String score;               //评分
    /**
     * Latitude and longitude are Strings, so a caller that needs numbers must parse them. They are
     * null when never set.
     */
    private String lat;                 //纬度
    private String lng;                 //经度

    public String getSiteNo() {
        return siteNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getServiceHotline() {
        return serviceHotline;
    }

    public String getServicerescuePhone() {
        return servicerescuePhone;
    }

    public String getDistance() {
        return distance;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
