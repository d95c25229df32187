/*
 * Holds a photo path fixed at construction and a mutable selected flag; the path has no setter, so
 * changing the photo means creating a new instance.
 */
package com.allavan.crmclientapp.android.modules.jyfw.model.entity;

/**
 * @desc: 可选择的照片（地址为"0"时是添加按钮的占位项）
 */

public class ChoicePic {
    private String picUrl;      //照片路径
    private boolean selected;   //是否选中

    public ChoicePic(String picUrl, boolean selected) {
        this.picUrl = picUrl;
        this.selected = selected;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
