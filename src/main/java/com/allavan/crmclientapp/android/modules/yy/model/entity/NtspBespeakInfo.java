package com.allavan.crmclientapp.android.modules.yy.model.entity;

/**
 * The booking a rating is for; only its id is sent (fastjson reads it through getId).
 */
public class NtspBespeakInfo {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
