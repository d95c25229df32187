/*
 * Declares one back-press hook that returns a boolean chosen by each implementer.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean;

/**
 * 描述:物联网模块的监听回退事件的接口
 */

public interface BackPressCallBack {
    boolean backPress();
}
