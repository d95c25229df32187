/*
 * Describes one day as plain strings (daytime, date, time, status) and a list of hour entries;
 * each hour entry has its own checkStatus so a caller can mark the chosen hour, while every other
 * value is read-only.
 */
package com.allavan.crmclientapp.android.modules.wxby.bean;

import java.util.List;

/**
 * One bookable day of a site with its hourly slots.
 */
public class DateListBean {

    private String daytime;
    private String date;
    private String time;
    private String status;
    /**
     * Null until filled; the getter returns this same list, so a checkStatus change on one of its
     * items is seen by every holder of the bean.
     */
    private List<RsourceDatesBean> rsourceDates;

    public String getDaytime() {
        return daytime;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public List<RsourceDatesBean> getRsourceDates() {
        return rsourceDates;
    }

    /**
     * An hour of the day and the places left in it.
     */
    public static class RsourceDatesBean {

        private String hour;
        /**
         * Count of places kept as a string, so parse it before comparing.
         */
        private String num;
        private boolean checkStatus;

        public String getHour() {
            return hour;
        }

        public String getNum() {
            return num;
        }

        public boolean isCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(boolean checkStatus) {
            this.checkStatus = checkStatus;
        }
    }
}
