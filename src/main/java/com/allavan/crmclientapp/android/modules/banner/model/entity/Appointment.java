package com.allavan.crmclientapp.android.modules.banner.model.entity;

/**
 * The user's next appointment shown on the home page.
 */
public class Appointment {
    private String siteName;
    private String bespeakTime;

    public String getSiteName() {
        return siteName;
    }

    public String getBespeakTime() {
        return bespeakTime;
    }
}
