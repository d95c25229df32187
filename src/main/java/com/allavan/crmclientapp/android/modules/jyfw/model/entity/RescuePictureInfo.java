/*
 * One photo on a rescue order: its id, the position code it was taken from and its address, read
 * through getters only.
 */
package com.allavan.crmclientapp.android.modules.jyfw.model.entity;

/**
 * @desc: 救援单的一张现场照片
 */

public class RescuePictureInfo {
    private String id;          //图片编号
    /**
     * Kept as a String, so a code outside 0-5 is not rejected here.
     */
    private String picCode;     //图片类型（拍照位置 0-5）
    private String picUrl;      //图片地址

    public String getId() {
        return id;
    }

    public String getPicCode() {
        return picCode;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
