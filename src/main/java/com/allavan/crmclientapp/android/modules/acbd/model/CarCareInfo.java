/*
 * Holds one car-maintenance record as plain strings, with a getter and setter for each field and
 * no logic of its own.
 */
package com.allavan.crmclientapp.android.modules.acbd.model;

public class CarCareInfo {

    private String id;
    private String mileage;
    private String brand;
    private String model;
    /**
     * CarCareActivity shows this with "km" appended when it is non-empty, as it does for mileage.
     */
    private String oilMileage;
    private String title;
    /**
     * CarCareActivity parses this with Integer.valueOf when it is non-empty, so it must be a
     * decimal integer string.
     */
    private String score;
    /**
     * CarCareActivity shows its confirm row for "0" and hides it for "1"; other values change
     * nothing.
     */
    private String status;
    private String date;
    /**
     * CarCareActivity shows this with "天" appended when it is non-empty.
     */
    private String gasolineDays;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOilMileage() {
        return oilMileage;
    }

    public void setOilMileage(String oilMileage) {
        this.oilMileage = oilMileage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGasolineDays() {
        return gasolineDays;
    }

    public void setGasolineDays(String gasolineDays) {
        this.gasolineDays = gasolineDays;
    }
}
