/*
 * Holds one site's number, name, registered address, hotline and list of service advisers. It has
 * no setters, so only deserialisation fills it.
 */
package com.allavan.crmclientapp.android.modules.wdcx.model.entity;

import java.util.List;

/**
 * One site of sites/query-site-only with its service advisers, filled by gson.
 */
public class SiteDetailDto {

    private String siteNo;
    private String siteName;
    private String registeredAddress;
    private String serviceHotline;
    /**
     * May be null when the reply has no advisers; WdcxDetailActivity checks for that.
     */
    private List<Adviser> advisers;

    public String getSiteNo() {
        return siteNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public String getServiceHotline() {
        return serviceHotline;
    }

    public List<Adviser> getAdvisers() {
        return advisers;
    }

    /**
     * The id is what is sent when an adviser is chosen, and the name is what the list shows.
     */
    public static class Adviser {

        private String adviserId;
        private String adviserName;

        public String getAdviserId() {
            return adviserId;
        }

        public String getAdviserName() {
            return adviserName;
        }
    }
}
