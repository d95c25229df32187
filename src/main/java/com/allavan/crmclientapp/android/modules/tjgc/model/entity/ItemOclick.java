/*
 * Callback that reports a car-series or model selection as two indices: a left-list position and a
 * right-list position.
 */
package com.allavan.crmclientapp.android.modules.tjgc.model.entity;

/**
 * Desc: 车系/车型选择的接口 ,监听车系/车型选择
 */

public interface ItemOclick {

    void onItemOnclick(int leftPosition,int rightPosition);
}
