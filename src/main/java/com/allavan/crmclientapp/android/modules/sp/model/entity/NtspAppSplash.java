package com.allavan.crmclientapp.android.modules.sp.model.entity;

/**
 * The city's splash ad: its picture and the page a tap opens.
 */
public class NtspAppSplash {
    private String picUrl;
    private String link;

    public String getPicUrl() {
        return picUrl;
    }

    public String getLink() {
        return link;
    }
}
