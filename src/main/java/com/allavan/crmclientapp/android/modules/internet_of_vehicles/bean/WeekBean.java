/*
 * Holds one week's start and end dates as Strings, with setters but no parsing or checks; checked
 * has no setter, so within this class it stays false.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean;

/**
 * One week, from startTime to endTime (yyyy-MM-dd).
 */
public class WeekBean {

    private String startTime;
    private String endTime;
    private boolean checked;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isChecked() {
        return checked;
    }
}
