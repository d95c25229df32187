package com.allavan.crmclientapp.android.modules.tjgc.model.entity;

import java.util.List;

/**
 * 车型列表: the models of one series for one model year.
 */
public class ChooseCarEntity {

    private String year;

    private List<ChooseCarRight_CheXing> data;

    public String getYear() {
        return year;
    }

    public List<ChooseCarRight_CheXing> getData() {
        return data;
    }
}
