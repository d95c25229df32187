/*
 * Holds up to three photo paths for one shooting position. state is fixed at construction, while
 * index and the paths can be set. It is Serializable and has only int and String fields, so it can
 * pass through Java serialization.
 */
package com.allavan.crmclientapp.android.modules.jyfw.model.entity;

import java.io.Serializable;

/**
 * @desc: 一个拍照位置的事故照片（state 为位置 0-5，index 为照片张数 0-3）
 */

public class PicInfo implements Serializable {
    private int state;          //拍照位置
    private int index;          //照片张数
    private String picPath1;    //照片路径
    private String picPath2;
    private String picPath3;

    public PicInfo(int state, int index) {
        this.state = state;
        this.index = index;
    }

    public int getState() {
        return state;
    }

    public int getIndex() {
        return index;
    }

    /**
     * setIndex takes any int and is not tied to the paths, so the caller must keep index and the
     * filled paths in step.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public String getPicPath1() {
        return picPath1;
    }

    public void setPicPath1(String picPath1) {
        this.picPath1 = picPath1;
    }

    public String getPicPath2() {
        return picPath2;
    }

    public void setPicPath2(String picPath2) {
        this.picPath2 = picPath2;
    }

    public String getPicPath3() {
        return picPath3;
    }

    public void setPicPath3(String picPath3) {
        this.picPath3 = picPath3;
    }
}
