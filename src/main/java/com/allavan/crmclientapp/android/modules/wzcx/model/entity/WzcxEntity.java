/*
 * Data holder for one item of the query result: a status, identifying fields and the list of
 * violations under it.
 */
package com.allavan.crmclientapp.android.modules.wzcx.model.entity;

import java.util.List;

public class WzcxEntity {
    private String status;
    /**
     * May be null or empty; WzcxActivity checks for both before reading entries from it.
     */
    private List<ViloationEntry> viloationInfo;
    private String vhlLisence;
    private String doptCode;
    private String belongPlace;
    private String vin;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setViloationInfo(List<ViloationEntry> viloationInfo) {
        this.viloationInfo = viloationInfo;
    }

    public List<ViloationEntry> getViloationInfo() {
        return viloationInfo;
    }

    public void setVhlLisence(String vhlLisence) {
        this.vhlLisence = vhlLisence;
    }

    public String getVhlLisence() {
        return vhlLisence;
    }

    public void setDoptCode(String doptCode) {
        this.doptCode = doptCode;
    }

    public String getDoptCode() {
        return doptCode;
    }

    public void setBelongPlace(String belongPlace) {
        this.belongPlace = belongPlace;
    }

    public String getBelongPlace() {
        return belongPlace;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
