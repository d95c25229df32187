package com.allavan.crmclientapp.android.modules.certification.bean;

/**
 * Answer of authentication/realName-query: result is the certification status of the car, "0"
 * when its owner has not been certified yet.
 */
public class QueryBean {

    private String code;
    private String message;
    private String result;

    public String getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
