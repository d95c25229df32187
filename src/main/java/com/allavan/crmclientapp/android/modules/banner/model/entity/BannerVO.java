package com.allavan.crmclientapp.android.modules.banner.model.entity;

/**
 * One banner of the home carousel: the picture and the page it opens.
 */
public class BannerVO {
    private String picUrl;
    private String link;

    public String getPicUrl() {
        return picUrl;
    }

    public String getLink() {
        return link;
    }
}
