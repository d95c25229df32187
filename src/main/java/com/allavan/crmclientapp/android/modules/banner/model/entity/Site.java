package com.allavan.crmclientapp.android.modules.banner.model.entity;

/**
 * The nearest site shown on the home page.
 */
public class Site {
    private String siteName;
    private String distance;

    public String getSiteName() {
        return siteName;
    }

    public String getDistance() {
        return distance;
    }
}
