package com.allavan.crmclientapp.android.modules.xxzx.bean;

/**
 * What a push message opens: type picks the screen, id or link the item.
 */
public class ContentBean {
    private String id;
    private String type;
    private String content;
    private String link;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }
}
