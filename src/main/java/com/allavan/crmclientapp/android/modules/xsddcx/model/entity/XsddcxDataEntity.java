/*
 * Read-only order record with order number, vehicle identifiers, picture URL, status and accept
 * time, all kept as strings and exposed through getters only.
 */
package com.allavan.crmclientapp.android.modules.xsddcx.model.entity;

/**
 * One order of users/customer-orders-query, filled by gson.
 */
public class XsddcxDataEntity {

    private String orderNo;
    private String vin;
    private String carTypeLcdv;
    private String picUrl;
    /**
     * The status is a string, so compare it as text.
     */
    private String orderStatus;
    private String acceptOrderTime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getVin() {
        return vin;
    }

    public String getCarTypeLcdv() {
        return carTypeLcdv;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getAcceptOrderTime() {
        return acceptOrderTime;
    }
}
