/*
 * Holds one month's title, year, month and cell list, all settable with no checks, so the month
 * number is never verified to lie in 1 to 12.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.calendar.entity;

import java.util.List;

/**
 * One month of the week calendar: its title, year, 1-based month and grid cells.
 */
public class MonthEntity {

    private String title;
    private int year;
    private int month;
    private List<DateEntity> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public List<DateEntity> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getList.
     */
    public void setList(List<DateEntity> list) {
        this.list = list;
    }
}
