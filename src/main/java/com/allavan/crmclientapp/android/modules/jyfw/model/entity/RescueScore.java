/*
 * Pairs the name of one service indicator with its score, both as strings, so a rating can be
 * built or read one indicator at a time.
 */
package com.allavan.crmclientapp.android.modules.jyfw.model.entity;

/**
 * @desc:  服务评分实体
 */

public class RescueScore {
    private String evaluateName ; //服务指标名称
    private String evaluateValue; //评分

    /**
     * The empty constructor leaves both fields null, for code that fills them through the setters
     * afterwards.
     */
    public RescueScore() {
    }

    public RescueScore(String evaluateName, String evaluateValue) {
        this.evaluateName = evaluateName;
        this.evaluateValue = evaluateValue;
    }

    public String getEvaluateName() {
        return evaluateName;
    }

    public void setEvaluateName(String evaluateName) {
        this.evaluateName = evaluateName;
    }

    public String getEvaluateValue() {
        return evaluateValue;
    }

    public void setEvaluateValue(String evaluateValue) {
        this.evaluateValue = evaluateValue;
    }
}
