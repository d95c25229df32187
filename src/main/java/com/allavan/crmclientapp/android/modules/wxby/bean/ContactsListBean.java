/*
 * Holds one contact as read-only data (id, name, phone, default state) plus checkStatus, the only
 * field with a setter, which a caller flips to mark a selection.
 */
package com.allavan.crmclientapp.android.modules.wxby.bean;

/**
 * A contact person of the user; defaultState 1 marks the default one.
 */
public class ContactsListBean {

    private String id;
    private String contactName;
    private String phone;
    private int defaultState;
    /**
     * Starts false and is changed only through setCheckStatus.
     */
    private boolean checkStatus;

    public String getId() {
        return id;
    }

    public String getContactName() {
        return contactName;
    }

    public String getPhone() {
        return phone;
    }

    public int getDefaultState() {
        return defaultState;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }
}
