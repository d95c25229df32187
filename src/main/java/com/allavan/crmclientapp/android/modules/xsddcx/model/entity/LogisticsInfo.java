/*
 * Immutable pair of a step's title and content, set once through the constructor and never
 * changed, since there are no setters.
 */
package com.allavan.crmclientapp.android.modules.xsddcx.model.entity;

/**
 * One step of the order's logistics timeline.
 */
public class LogisticsInfo {

    private String title;
    private String content;

    public LogisticsInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
