/*
 * Rating criterion read from a response; setDefaultValue is its only setter, so the star count is
 * the one field a screen can change after parsing.
 */
package com.allavan.crmclientapp.android.modules.yy.model.entity;

/**
 * A rating criterion; defaultValue holds the stars given ("0" to "5").
 */
public class NtspEvaluateInfo {

    private String id;
    private String evaluateName;
    private String defaultValue;

    public String getId() {
        return id;
    }

    public String getEvaluateName() {
        return evaluateName;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
