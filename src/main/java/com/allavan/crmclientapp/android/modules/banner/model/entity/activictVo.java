/*
 * A read-only holder. No setter or constructor assigns its private fields, so they are filled only
 * by reflection, such as Gson's parsing.
 */
package com.allavan.crmclientapp.android.modules.banner.model.entity;

/**
 * One activity card of the home page.
 */
public class activictVo {
    private String title;
    private String picUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLink() {
        return link;
    }
}
