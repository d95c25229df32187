/*
 * Holds one booking as read from a response: ids, statuses, site and its coordinates, times, car,
 * customer and staff contacts, and two nested lists. It offers only getters, so only the JSON
 * parser fills the fields. Any field missing from the response stays null, and that includes both
 * lists.
 */
package com.allavan.crmclientapp.android.modules.yy.model.entity;

import java.util.List;

/**
 * One booking with its products and, once rated, its ratings.
 */
public class BookDetailInfo {

    private String id;
    private String appointCode;
    private String status;
    private String evaluateStatus;
    private String siteName;
    /**
     * Coordinates are kept as text, so a caller must parse them, e.g. "31.23" to 31.23, before it
     * can build a map position.
     */
    private String lat;
    private String lng;
    private String bespeakTime;
    private String createTime;
    private String vin;
    private String carCode;
    private String userName;
    private String phone;
    private String puserName;
    private String sysuserphone;
    private List<NtspMaintainProductInfosBean> ntspMaintainProductInfos;
    /**
     * This field is matched by name against the response key, so renaming it can leave the list
     * unfilled.
     */
    private List<NtspBespeakEvaluateInfosBean> evaluadeVOS;

    public String getId() {
        return id;
    }

    public String getAppointCode() {
        return appointCode;
    }

    public String getStatus() {
        return status;
    }

    public String getEvaluateStatus() {
        return evaluateStatus;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getBespeakTime() {
        return bespeakTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getVin() {
        return vin;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPuserName() {
        return puserName;
    }

    public String getSysuserphone() {
        return sysuserphone;
    }

    public List<NtspMaintainProductInfosBean> getNtspMaintainProductInfos() {
        return ntspMaintainProductInfos;
    }

    public List<NtspBespeakEvaluateInfosBean> getEvaluadeVOS() {
        return evaluadeVOS;
    }

    /**
     * One product of the booking; its price is text, as sent.
     */
    public static class NtspMaintainProductInfosBean {

        private String name;
        private String price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * One rating on the booking: the criterion's name and the value given.
     */
    public static class NtspBespeakEvaluateInfosBean {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
