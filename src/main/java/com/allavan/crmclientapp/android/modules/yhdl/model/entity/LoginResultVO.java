/*
 * Holds the result of a login as parsed from the response: user id and name, token, vin and
 * isTServer. Only userName and token have setters, so those two are the only fields that can be
 * replaced after parsing.
 */
package com.allavan.crmclientapp.android.modules.yhdl.model.entity;

/**
 * @ClassName: LoginResultVO
 * @Description:  登录结果
 */
public class LoginResultVO {

    private String userId;
    private String userName;
    private String token;
    private String vin;
    private String isTServer;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVin() {
        return vin;
    }

    public String getIsTServer() {
        return isTServer;
    }
}
