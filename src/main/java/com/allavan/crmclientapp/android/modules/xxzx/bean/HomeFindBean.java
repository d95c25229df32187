/*
 * Read-only article entry: title, banner image URL and link, all strings with getters only.
 */
package com.allavan.crmclientapp.android.modules.xxzx.bean;

/**
 * One article of the discover list.
 */
public class HomeFindBean {
    private String title;
    private String bannerUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getLink() {
        return link;
    }
}
