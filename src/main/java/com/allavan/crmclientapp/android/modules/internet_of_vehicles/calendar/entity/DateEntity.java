package com.allavan.crmclientapp.android.modules.internet_of_vehicles.calendar.entity;

/**
 * One cell of a month grid. type tells how the cell looks and whether it can be picked (see
 * DayAdapter); parentPos is the month it belongs to.
 */
public class DateEntity {

    private int date;
    private String desc;
    private int type;
    private int parentPos;
    private boolean today;

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getParentPos() {
        return parentPos;
    }

    public void setParentPos(int parentPos) {
        this.parentPos = parentPos;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
