package com.allavan.crmclientapp.android.modules.sz.bean;

/**
 * 消息设置状态：type 消息类型，setting "0" 开启
 */
public class SettingStatusBean {
    private String type;
    private String setting;

    public String getType() {
        return type;
    }

    public String getSetting() {
        return setting;
    }
}
