/*
 * Carries one evaluation record for a rescue: the rescue ID, the evaluation value and the
 * evaluation ID. All three are kept as plain strings, with no checks.
 */
package com.allavan.crmclientapp.android.modules.jyfw.model.entity;

/**
 * @desc:  救援评价信息实体
 */

public class JypjVo {
    private String rescueId;            //救援ID
    private String evaluateValue;        //评价值
    private String evaluateId;            //评价ID

    /**
     * Arguments are stored in the order rescueId, evaluateValue, evaluateId. Because all three are
     * strings, swapping the last two still compiles with no warning.
     */
    public JypjVo(String rescueId, String evaluateValue, String evaluateId) {
        this.rescueId = rescueId;
        this.evaluateValue = evaluateValue;
        this.evaluateId = evaluateId;
    }

    public String getRescueId() {
        return rescueId;
    }

    public void setRescueId(String rescueId) {
        this.rescueId = rescueId;
    }

    public String getEvaluateValue() {
        return evaluateValue;
    }

    public void setEvaluateValue(String evaluateValue) {
        this.evaluateValue = evaluateValue;
    }

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }
}
