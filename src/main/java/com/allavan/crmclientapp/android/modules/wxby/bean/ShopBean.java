/*
 * Mutable, Serializable record of a service site (number, name, distance and a persenal flag) with
 * a setter for every field, so a caller can build one and pass it whole.
 */
package com.allavan.crmclientapp.android.modules.wxby.bean;

import java.io.Serializable;

/**
 * The service site picked on the site list.
 */
public class ShopBean implements Serializable {

    private String siteNo;
    private String siteName;
    /**
     * Distance is kept as text and never parsed here.
     */
    private String distance;
    private boolean persenal;

    public String getSiteNo() {
        return siteNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getDistance() {
        return distance;
    }

    public boolean isPersenal() {
        return persenal;
    }

    public void setSiteNo(String siteNo) {
        this.siteNo = siteNo;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setPersenal(boolean persenal) {
        this.persenal = persenal;
    }
}
