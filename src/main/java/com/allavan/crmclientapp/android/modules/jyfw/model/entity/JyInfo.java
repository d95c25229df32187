/*
 * Pairs a rescue ID with that rescue's evaluation status. Both are mutable strings, set together
 * by the constructor and read or replaced through getters and setters.
 */
package com.allavan.crmclientapp.android.modules.jyfw.model.entity;

/**
 * @desc:  救援评价状态实体
 */

public class JyInfo {
    private String rescueId;
    private String evaluateStatus;

    /**
     * There is no empty constructor, so callers must supply both values, even if one of them is
     * null.
     */
    public JyInfo(String rescueId, String evaluateStatus) {
        this.rescueId = rescueId;
        this.evaluateStatus = evaluateStatus;
    }

    public String getRescueId() {
        return rescueId;
    }

    public void setRescueId(String rescueId) {
        this.rescueId = rescueId;
    }

    public String getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setEvaluateStatus(String evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }
}
