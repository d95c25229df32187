package com.allavan.crmclientapp.android.modules.xxzx.bean;

/**
 * A push message; content holds a ContentBean as JSON.
 */
public class NotifyMessageBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
