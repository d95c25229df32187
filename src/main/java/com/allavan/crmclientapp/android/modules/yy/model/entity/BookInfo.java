/*
 * One row of the booking list as parsed from a response. It is read-only and keeps every value as
 * text, so statuses are compared as strings such as "4", not as numbers.
 */
package com.allavan.crmclientapp.android.modules.yy.model.entity;

/**
 * A row of the booking list. dealStatus: 1 submitted, 2/3/6 in effect, 4 done, 5 cancelled.
 */
public class BookInfo {

    /**
     * Booking id, with a capital ID so it matches the response key.
     */
    private String bespeakID;
    private String dealStatus;
    private String evaluateStatus;
    private String bespeakTime;
    private String carCode;
    private String vin;
    private String siteName;
    private String siteAbbreviationName;

    public String getBespeakID() {
        return bespeakID;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public String getEvaluateStatus() {
        return evaluateStatus;
    }

    public String getBespeakTime() {
        return bespeakTime;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getVin() {
        return vin;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getSiteAbbreviationName() {
        return siteAbbreviationName;
    }
}
