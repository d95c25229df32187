/*
 * A chooser row with settable text; selected has a getter but no setter, so within this class it
 * stays false.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean;

/**
 * One row of the week/month report chooser.
 */
public class DriveSelectBean {

    private String text;
    private boolean selected;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }
}
