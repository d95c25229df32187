/*
 * Describes one rescue record: its key, code, dial number, site name and short name, rescue and
 * evaluation status, site number and dial time, all held as strings.
 */
package com.allavan.crmclientapp.android.modules.jyfw.model.entity;

import java.io.Serializable;

/**
 * @desc:  救援信息集合实体
 */

public class RescueInfo implements Serializable {
    private String id;            //主键救援编号
    private String rescueCode;    //救援编码
    private String dialing;        //救援电话
    private String siteName;       //站点名称
    private String siteAbbreviationName;           //站点简称
    /**
     * Both status fields are free-form strings, and nothing here checks them against a fixed set
     * of values.
     */
    private String rescueStatus;    //救援状态
    private String evaluateStatus;    //服务评价状态

    private String siteNo;            //站点编号
    /**
     * The dial time is kept as a string, so its format is whatever the producer supplies; it is
     * never parsed here.
     */
    private String dialingTime;        //拨打电话时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRescueCode() {
        return rescueCode;
    }

    public void setRescueCode(String rescueCode) {
        this.rescueCode = rescueCode;
    }

    public String getDialing() {
        return dialing;
    }

    public void setDialing(String dialing) {
        this.dialing = dialing;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteAbbreviationName() {
        return siteAbbreviationName;
    }

    public void setSiteAbbreviationName(String siteAbbreviationName) {
        this.siteAbbreviationName = siteAbbreviationName;
    }

    public String getRescueStatus() {
        return rescueStatus;
    }

    public void setRescueStatus(String rescueStatus) {
        this.rescueStatus = rescueStatus;
    }

    public String getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setEvaluateStatus(String evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public String getSiteNo() {
        return siteNo;
    }

    public void setSiteNo(String siteNo) {
        this.siteNo = siteNo;
    }

    public String getDialingTime() {
        return dialingTime;
    }

    public void setDialingTime(String dialingTime) {
        this.dialingTime = dialingTime;
    }
}
