/*
 * Holds one site of the site search, with every field kept as the string received, including
 * numeric ones such as score, distance and coordinates. It has no setters, so only deserialisation
 * fills it.
 */
package com.allavan.crmclientapp.android.modules.wdcx.model.entity;

/**
 * One site of sites/query-site-selection, filled by gson.
 */
public class WdcxEntity {

    private String siteNo;
    private String siteName;
    private String siteAbbreviationName;
    private String brandName;
    private String registeredAddress;
    private String serviceHotline;
    private String score;
    private String distance;
    /**
     * Wdcx_Activity reads a value with this name from each site map and treats "1" as exclusive
     * and anything else, including null, as not exclusive.
     */
    private String exclusiveFlag;
    private String lat;
    private String lng;

    public String getSiteNo() {
        return siteNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getSiteAbbreviationName() {
        return siteAbbreviationName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public String getServiceHotline() {
        return serviceHotline;
    }

    public String getScore() {
        return score;
    }

    public String getDistance() {
        return distance;
    }

    public String getExclusiveFlag() {
        return exclusiveFlag;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
