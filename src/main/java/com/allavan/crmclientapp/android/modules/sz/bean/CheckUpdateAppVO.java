package com.allavan.crmclientapp.android.modules.sz.bean;

/**
 * The newest app version on the server: its code, notes, download url and whether the update is
 * forced.
 */
public class CheckUpdateAppVO {
    private String versCode;
    private String versDes;
    private String url;
    private boolean forceFlag;

    public String getVersCode() {
        return versCode;
    }

    public String getVersDes() {
        return versDes;
    }

    public String getUrl() {
        return url;
    }

    public boolean getForceFlag() {
        return forceFlag;
    }
}
