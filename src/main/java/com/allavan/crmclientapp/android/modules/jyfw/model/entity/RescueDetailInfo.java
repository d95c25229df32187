/*
 * Holds a rescue order's details as received, through getters only: status texts, site and call
 * details, position, site photos and service scores.
 */
package com.allavan.crmclientapp.android.modules.jyfw.model.entity;

import java.util.List;

/**
 * @desc: 救援单详情实体
 */

public class RescueDetailInfo {
    private String rescueCode;      //救援单号
    private String status;          //救援状态
    private String evaluateStatus;  //服务评价状态
    private String siteName;        //站点名称
    private String dialing;         //救援电话
    private String dialingTime;     //救援时间
    /**
     * Latitude and longitude are Strings, so placing the order on a map needs parsing and a check
     * for null or non-numeric text.
     */
    private String latitude;        //纬度
    private String longitude;       //经度
    /**
     * Either list can be null when the answer lacks it, so callers must check before iterating.
     */
    private List<RescuePictureInfo> pictureList;   //现场照片
    private List<RescueScore> rescureScores;        //服务评分

    public String getRescueCode() {
        return rescueCode;
    }

    public String getStatus() {
        return status;
    }

    public String getEvaluateStatus() {
        return evaluateStatus;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getDialing() {
        return dialing;
    }

    public String getDialingTime() {
        return dialingTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<RescuePictureInfo> getPictureList() {
        return pictureList;
    }

    public List<RescueScore> getRescureScores() {
        return rescureScores;
    }
}
