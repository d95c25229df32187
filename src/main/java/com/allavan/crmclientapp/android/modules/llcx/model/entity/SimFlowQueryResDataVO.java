/*
 * Holds one traffic-query result as seven text fields: the overall total, used and remaining
 * amounts, plus used and remaining amounts for an entertainment category and for WIFI. Values are
 * kept as strings exactly as set, so any number parsing or unit handling falls to the code that
 * reads them.
 */
package com.allavan.crmclientapp.android.modules.llcx.model.entity;

/**
 * This is the payload type that TrafficQueryApi's CuscResult carries. It is a plain bean with no
 * validation or defaults, so every field is null until its setter runs.
 */
public class SimFlowQueryResDataVO {
    /**
     * 总量
     */
    private String totalFlow;

    /**
     * 已用量
     */
    private String useFlowCount;

    /**
     * 剩余量
     */
    private String surplusFlow;

    /**
     * 娱乐已使用流量
     */
    private String recreationUsedFlow;

    /**
     * 娱乐剩余流量
     */
    private String recreationSurplusFlow;

    /**
     * WIFI已使用流量
     */
    private String wifiUsedFlow;

    /**
     * WIFI剩余流量
     */
    private String wifiSurplusFlow;


    public String getTotalFlow() {
        return totalFlow;
    }

    public void setTotalFlow(String totalFlow) {
        this.totalFlow = totalFlow;
    }

    public String getUseFlowCount() {
        return useFlowCount;
    }

    public void setUseFlowCount(String useFlowCount) {
        this.useFlowCount = useFlowCount;
    }

    public String getSurplusFlow() {
        return surplusFlow;
    }

    public void setSurplusFlow(String surplusFlow) {
        this.surplusFlow = surplusFlow;
    }

    public String getRecreationUsedFlow() {
        return recreationUsedFlow;
    }

    public void setRecreationUsedFlow(String recreationUsedFlow) {
        this.recreationUsedFlow = recreationUsedFlow;
    }

    public String getRecreationSurplusFlow() {
        return recreationSurplusFlow;
    }

    public void setRecreationSurplusFlow(String recreationSurplusFlow) {
        this.recreationSurplusFlow = recreationSurplusFlow;
    }

    public String getWifiUsedFlow() {
        return wifiUsedFlow;
    }

    public void setWifiUsedFlow(String wifiUsedFlow) {
        this.wifiUsedFlow = wifiUsedFlow;
    }

    public String getWifiSurplusFlow() {
        return wifiSurplusFlow;
    }

    public void setWifiSurplusFlow(String wifiSurplusFlow) {
        this.wifiSurplusFlow = wifiSurplusFlow;
    }
}
