/*
 * Holds one model's display name and two codes; the trade-in form reports carTypeLcdv as the
 * wanted car's type and subTrainLcdv as its id.
 */
package com.allavan.crmclientapp.android.modules.tjgc.model.entity;

/**
 * 车型: one model offered in ChooseCarActivity's right-hand list.
 */
public class ChooseCarRight_CheXing {

    private String carBasicName;

    private String carTypeLcdv;

    private String subTrainLcdv;

    public String getCarBasicName() {
        return carBasicName;
    }

    public String getCarTypeLcdv() {
        return carTypeLcdv;
    }

    public String getSubTrainLcdv() {
        return subTrainLcdv;
    }
}
