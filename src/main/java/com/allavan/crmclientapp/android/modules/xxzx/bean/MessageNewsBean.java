/*
 * Read-only message record except for readState, which has a setter so a caller can change the
 * read state in place without fetching the message again.
 */
package com.allavan.crmclientapp.android.modules.xxzx.bean;

/**
 * One message of the message centre (system, booking, rescue or offer).
 */
public class MessageNewsBean {
    private String messageId;
    private String type;
    private String title;
    private String content;
    private String createDate;
    /**
     * A string, not a boolean, so compare it with the values the data uses.
     */
    private String readState;
    private String sex;
    private String imgId;
    private String link;

    public String getMessageId() {
        return messageId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getReadState() {
        return readState;
    }

    /**
     * The only setter in this class; every other field keeps the value the object was built with.
     */
    public void setReadState(String readState) {
        this.readState = readState;
    }

    public String getSex() {
        return sex;
    }

    public String getImgId() {
        return imgId;
    }

    public String getLink() {
        return link;
    }
}
