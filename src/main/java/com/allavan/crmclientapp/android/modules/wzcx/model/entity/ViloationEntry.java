/*
 * Plain data holder for one violation record from the query. Every field is kept as a String and
 * exposed through a getter and setter pair. WzcxActivity flattens these records from all
 * WzcxEntity results into one list for its adapter.
 */
package com.allavan.crmclientapp.android.modules.wzcx.model.entity;

public class ViloationEntry {
    private String vin;
    private String address;
    /**
     * Fine and point are strings, not numbers, so any arithmetic or sorting must parse them first
     * and handle null or non-numeric text.
     */
    private String fine;
    private String point;
    private String handled;
    private String agency;
    private String violationType;
    private String time;
    private String pushTime;
    private String pushYn;
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setViolationsDetailId(String violationsDetailId) {
        this.violationsDetailId = violationsDetailId;
    }

    public String getViolationsDetailId() {
        return violationsDetailId;
    }

    /**
     * Declared after its accessors but otherwise like the other fields; it stays null until set.
     */
    private String violationsDetailId;

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public String getFine() {
        return fine;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPoint() {
        return point;
    }

    public void setHandled(String handled) {
        this.handled = handled;
    }

    public String getHandled() {
        return handled;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getAgency() {
        return agency;
    }

    public void setViolationType(String violationType) {
        this.violationType = violationType;
    }

    public String getViolationType() {
        return violationType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushYn(String pushYn) {
        this.pushYn = pushYn;
    }

    public String getPushYn() {
        return pushYn;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }


}
