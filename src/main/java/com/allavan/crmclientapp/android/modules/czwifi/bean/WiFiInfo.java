/*
 * Plain data holder for the vehicle WiFi record that the info service returns, with a get/set pair
 * for the SSID, password, vin and origin.
 */
package com.allavan.crmclientapp.android.modules.czwifi.bean;

/**
 * 无线网络信息
 **/

public class WiFiInfo {
    /**
     * WIFI名，即SSID。
     */
    private String ssid;

    /**
     * WIFI密码。
     */
    private String password;

    /**
     * These fields share their names with the vin and origin request keys that WiFiPresenter
     * sends.
     */
    private String vin;
    private String origin;


    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
